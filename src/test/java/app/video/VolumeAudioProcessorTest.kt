/*
 * Feeds PCM buffers through the audio renderer that PlayerFactory builds around a
 * VolumeAudioProcessor, and checks through ShadowAudioTrack the bytes that reach the track after
 * the gain.
 */
package app.video

import android.media.AudioFormat
import audioproc.SampleFormat
import audioproc.UnsupportedFormatException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class VolumeAudioProcessorTest {
    private val played = ArrayList<ByteArray>()
    private val gain = VolumeAudioProcessor()
    private val sink = PlayerFactory(RuntimeEnvironment.getApplication(), gain).createAudioRenderer()

    init {
        // Collects the bytes of each write reaching a shadow AudioTrack; the tests read the last
        // one.
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> played.add(bytes) }
    }

    /**
     * Sample buffers are little-endian, the byte order the played bytes are read back in.
     */
    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    private fun playedLe() = ByteBuffer.wrap(played.last()).order(ByteOrder.LITTLE_ENDIAN)

    @Test
    fun sinkScalesAndClamps16BitAndFloatSamples() {
        gain.gain = 2.0f
        sink.configure(SampleFormat(AudioFormat.ENCODING_PCM_16BIT, 1, 48000))
        // The odd trailing byte is dropped.
        sink.write(le(7).putShort(1000).putShort(20000).putShort(-20000).put(9).flip() as ByteBuffer)
        val shorts = playedLe()
        // At gain 2, 1000 becomes 2000, 20000 would be 40000 and clamps to 32767, and -20000
        // clamps to -32768.
        assertArrayEquals(shortArrayOf(2000, 32767, -32768), ShortArray(3) { shorts.getShort() })

        sink.configure(SampleFormat(AudioFormat.ENCODING_PCM_FLOAT, 2, 44100))
        sink.write(le(12).putFloat(0.25f).putFloat(0.75f).putFloat(-0.8f).flip() as ByteBuffer)
        val floats = playedLe()
        // 0.25 doubles to 0.5, 0.75 to 1.5 clamped to 1, and -0.8 to -1.6 clamped to -1.
        assertArrayEquals(floatArrayOf(0.5f, 1f, -1f), FloatArray(3) { floats.getFloat() }, 0f)
    }

    @Test
    fun unityGainPassesBytesAndOtherEncodingsAreRefused() {
        gain.gain = 1.0f
        sink.configure(SampleFormat(AudioFormat.ENCODING_PCM_16BIT, 1, 48000))
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        sink.write(ByteBuffer.wrap(bytes))
        // At gain 1 all five bytes, the odd one included, pass through unchanged.
        assertArrayEquals(bytes, played.last())
        assertThrows(UnsupportedFormatException::class.java) {
            // 8-bit PCM is refused at configure time, before any write.
            sink.configure(SampleFormat(AudioFormat.ENCODING_PCM_8BIT, 1, 48000))
        }
    }
}
