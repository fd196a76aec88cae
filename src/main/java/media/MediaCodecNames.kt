package media

object MediaCodecNames {
    /** The codec's short name from a MIME type: video/hevc gives hevc, video/avc h264. */
    @JvmStatic
    fun fromMime(mime: String): String =
        when (val type = mime.substringAfter('/').lowercase()) {
            "avc" -> "h264"
            "av01" -> "av1"
            "mp4a-latm" -> "aac"
            "mpeg" -> "mp3"
            else -> type.removePrefix("x-vnd.on2.")
        }
}
