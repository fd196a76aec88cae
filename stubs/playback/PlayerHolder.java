// Stand-in for the video player: it keeps its playback state, position and duration and tells
// its listeners of each change.
package playback;

import player.PlaybackPosition;
import player.PlayerEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerHolder {
  private final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
  private boolean playing;
  private long position;
  private long duration;

  public void addListener(PlayerEventListener listener) {
    listeners.add(listener);
  }

  public boolean isPlaying() {
    return playing;
  }

  public long positionMs() {
    return position;
  }

  public long durationMs() {
    return duration;
  }

  /** Loads media of this length; the player becomes ready (state 3). */
  public void prepare(long durationMs) {
    duration = durationMs;
    for (PlayerEventListener l : listeners) {
      l.onStateChanged(3);
      l.onStateUpdated(3);
    }
  }

  public void setPlaying(boolean playing) {
    if (this.playing == playing) return;
    this.playing = playing;
    for (PlayerEventListener l : listeners) l.onPlayingChanged(playing);
  }

  /** A seek is discontinuity reason 1. */
  public void seekTo(long positionMs) {
    PlaybackPosition old = new PlaybackPosition(position);
    position = positionMs;
    for (PlayerEventListener l : listeners) l.onDiscontinuity(1, old, new PlaybackPosition(positionMs));
  }
}
