// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter.
package extractor;

public interface TimestampScaler {
  long scaleTimestamp(long timeUs);
}
