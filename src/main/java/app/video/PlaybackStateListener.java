/*
 * Player listener that asks the owner to refresh on every state change, when playback starts, and
 * on discontinuities with reason 1.
 */
package app.video;

import player.PlaybackPosition;
import player.PlayerEventListener;

public final class PlaybackStateListener implements PlayerEventListener {
  public final MediaSessionHolder owner;

  public PlaybackStateListener(MediaSessionHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onPlayingChanged(boolean isPlaying) {
    // Only a switch to playing triggers a refresh; pausing does not.
    if (isPlaying) {
      owner.refresh();
    }
  }

  @Override
  public final void onDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    if (reason == 1) {
      owner.refresh();
    }
  }

  @Override
  public final void onStateChanged(int state) {
    owner.refresh();
  }
}
