// Stand-in for the player's audio sink: each buffer written runs through the chain's processors,
// in order, and the result goes to an AudioTrack opened for the chain's output format.
package audiosink;

import android.media.AudioFormat;
import android.media.AudioTrack;

import audioproc.SampleFormat;
import audioproc.SampleProcessor;
import audioproc.UnsupportedFormatException;
import chain.ProcessorChain;

import java.nio.ByteBuffer;

public class AudioOutput {
  public final ProcessorChain chain;
  public AudioTrack track;

  public AudioOutput(ProcessorChain chain) {
    this.chain = chain;
  }

  public void configure(SampleFormat format) throws UnsupportedFormatException {
    for (SampleProcessor p : chain.processors) {
      format = p.configure(format);
    }
    AudioFormat out = new AudioFormat.Builder()
        .setEncoding(format.encoding)
        .setSampleRate(format.sampleRate)
        .setChannelMask(format.channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO)
        .build();
    int size = AudioTrack.getMinBufferSize(format.sampleRate, out.getChannelMask(), format.encoding);
    track = new AudioTrack.Builder().setAudioFormat(out).setBufferSizeInBytes(size).build();
    track.play();
  }

  public int write(ByteBuffer buffer) {
    for (SampleProcessor p : chain.processors) {
      p.processInput(buffer);
      buffer = p.getOutput();
    }
    return track.write(buffer, buffer.remaining(), AudioTrack.WRITE_BLOCKING);
  }
}
