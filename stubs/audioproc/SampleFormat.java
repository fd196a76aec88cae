// Stand-in for the player's audio format: PCM encoding, channel count and sample rate.
package audioproc;

public class SampleFormat {
  public final int encoding;
  public final int channelCount;
  public final int sampleRate;

  public SampleFormat(int encoding, int channelCount, int sampleRate) {
    this.encoding = encoding;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
  }
}
