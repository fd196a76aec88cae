// Stand-in for ExoPlayer's TrackGroup: a group of track formats.
package media;

public class TrackGroupInfo {
  public final Object[] formats;
  public final int length;

  public TrackGroupInfo(Object... formats) {
    this.formats = formats;
    length = formats.length;
  }
}
