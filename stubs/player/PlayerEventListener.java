// Stand-in for the video player's listener; each callback does nothing unless overridden.
package player;

public interface PlayerEventListener {
  default void onPlayingChanged(boolean isPlaying) {}

  default void onDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {}

  default void onStateChanged(int state) {}

  default void onStateUpdated(int state) {}
}
