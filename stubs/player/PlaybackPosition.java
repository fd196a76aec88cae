// Stand-in for the video player's position info at a discontinuity.
package player;

public class PlaybackPosition {
  public final long positionMs;

  public PlaybackPosition(long positionMs) {
    this.positionMs = positionMs;
  }
}
