/*
 * Scales PCM samples by a gain factor. configure records the encoding, accepting only 16-bit or
 * float PCM; processInput then reads each little-endian sample from the input, multiplies it and
 * writes it clamped to the format's range into a freshly allocated output buffer.
 */
package app.video;

import android.media.AudioFormat;
import android.util.Log;

import audioproc.BaseSampleProcessor;
import audioproc.SampleFormat;
import audioproc.UnsupportedFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VolumeAudioProcessor extends BaseSampleProcessor {
  /**
   * Volatile and read once per buffer, so a change from another thread applies from the next
   * buffer.
   */
  public volatile float gain;
  /**
   * Set by configure; if it holds neither accepted encoding, a non-unit gain yields an empty
   * output buffer.
   */
  public int pcmEncoding;

  @Override
  public final void processInput(ByteBuffer input) {
    int position = input.position();
    int limit = input.limit();
    int remaining = limit - position;
    if (remaining <= 0) {
      return;
    }
    ByteBuffer output = allocateOutput(remaining).order(ByteOrder.LITTLE_ENDIAN);
    float gv = gain;
    // Exactly 1.0 skips conversion; put copies the bytes and moves input to its limit.
    if (gv == 1.0f) {
      output.put(input);
      output.flip();
      return;
    }
    // Absolute reads on a duplicate leave the input's position alone until the end.
    ByteBuffer src = input.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    // Scale 16-bit or float samples, clamping to their range.
    if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
      // A trailing odd byte is skipped. Example: gain 2.0 on sample 20000 gives 40000, clamped to
      // 32767.
      while (position + 1 < limit) {
        // The int cast truncates toward zero: sample 3 at gain 0.5 gives 1.
        int sample = (int) (src.getShort(position) * gv);
        if (sample > Short.MAX_VALUE) sample = Short.MAX_VALUE;
        else if (sample < Short.MIN_VALUE) sample = Short.MIN_VALUE;
        output.putShort((short) sample);
        position += 2;
      }
    } else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
      // Needs four bytes per float, so one to three trailing bytes are skipped.
      while (position + 3 < limit) {
        float v = src.getFloat(position) * gv;
        if (v > 1.0f) v = 1.0f;
        else if (v < -1.0f) v = -1.0f;
        output.putFloat(v);
        position += 4;
      }
    }
    // Marks all input consumed, including any skipped trailing bytes.
    input.position(limit);
    output.flip();
  }

  @Override
  public final SampleFormat configure(SampleFormat inputAudioFormat) throws UnsupportedFormatException {
    int encoding = inputAudioFormat.encoding;
    Log.i("GainAudio", "onConfigure encoding=" + encoding + " ch=" + inputAudioFormat.channelCount + " rate=" + inputAudioFormat.sampleRate);
    // Only 16-bit and float PCM are accepted and passed through unchanged; any other encoding throws.
    if (encoding == AudioFormat.ENCODING_PCM_16BIT || encoding == AudioFormat.ENCODING_PCM_FLOAT) {
      pcmEncoding = encoding;
      return inputAudioFormat;
    }
    throw new UnsupportedFormatException(inputAudioFormat);
  }
}
