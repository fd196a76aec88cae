// Stand-in for ExoPlayer's FLAC StreamMetadata: the sample rate and the stream's sample count.
package extractor;

public class StreamMetadata {
  public final int sampleRate;
  public final long totalSamples;

  public StreamMetadata(int sampleRate, long totalSamples) {
    this.sampleRate = sampleRate;
    this.totalSamples = totalSamples;
  }
}
