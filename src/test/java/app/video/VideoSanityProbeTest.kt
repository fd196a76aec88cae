/*
 * Sends videoSanityProbe over MainActivity's app channel, with tracks registered on
 * ShadowMediaExtractor, and checks the result map: the video track's index, MIME type and size on
 * success, or the failed stage and the attempt count.
 */
package app.video

import android.media.MediaFormat
import com.cylenia.watch.DartSide
import com.cylenia.watch.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoSanityProbeTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Builds the call arguments, waits on the main looper for the reply and requires exactly one
     * reply before returning its map.
     */
    private fun probe(path: String, retries: Int = 0): Map<*, *> {
        val args = mapOf("tag" to "probe", "path" to path, "headers" to mapOf("User-Agent" to "t"), "retries" to retries, "timeoutMs" to 5000)
        val reply = DartSide(activity.engine).call(activity.appChannelName, "videoSanityProbe", args)
        DartSide.awaitMain { reply.count > 0 }
        assertEquals(1, reply.count)
        return reply.value as Map<*, *>
    }

    /**
     * Registers a track for path with no sample data.
     */
    private fun track(path: String, format: MediaFormat) = ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, ByteArray(0))

    @Test
    fun probeReportsTheVideoTrackOrTheFailedStage() {
        track("/v.mp4", MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2))
        track("/v.mp4", MediaFormat.createVideoFormat("video/avc", 1280, 720))
        // Audio is added first, so the video track is at index 1.
        val ok = probe("/v.mp4")
        assertEquals(listOf(true, "done", 1, "video/avc", 1280, 720), listOf("ok", "stage", "track", "mime", "width", "height").map { ok[it] })

        val missing = probe("/missing.mp4", retries = 2)
        // retries = 2 gives 3 attempts, the first try plus two retries, all failing at open.
        assertEquals(listOf(false, "open", 3), listOf("ok", "stage", "attempts").map { missing[it] })

        // A video track without its size makes the probe throw.
        track("/bad.mp4", MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/hevc") })
        val bad = probe("/bad.mp4")
        assertEquals(listOf(false, "internal"), listOf("ok", "stage").map { bad[it] })
    }
}
