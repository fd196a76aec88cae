package app.video;

import android.graphics.Bitmap;
import android.media.session.PlaybackState;
import android.support.v4.media.session.q_2;

import androidx.lifecycle.I_2;

import common.CallbackHandle;
import playback.PlayerHolder;
import work.TaskManager;
import work.TaskRequest;

import java.util.HashMap;
import java.util.UUID;

/**
 * Keeps the player's media session current: the playback state on each refresh, the duration in
 * the metadata, and the artwork that a thumbnail task loads.
 */
public final class MediaSessionHolder {
  public final q_2 mediaSession;
  public final PlayerHolder player;
  public final TaskManager workManager;
  public final HashMap<UUID, I_2> observers = new HashMap<>();
  public Bitmap artwork;

  public MediaSessionHolder(q_2 mediaSession, PlayerHolder player, TaskManager workManager) {
    this.mediaSession = mediaSession;
    this.player = player;
    this.workManager = workManager;
    player.addListener(new PlaybackStateListener(this));
    player.addListener(new MediaDurationUpdater(this));
  }

  /** Runs the thumbnail task and, once it succeeds, shows its image in target's notification. */
  public void loadArtwork(TaskRequest task, CallbackHandle target) {
    ThumbnailLoadCallback callback = new ThumbnailLoadCallback(this, task, target);
    observers.put(task.id, callback);
    workManager.taskUpdates(task.id).observeForever(callback);
    workManager.enqueue(task);
  }

  /** Publishes the player's current playback state and position. */
  public void refresh() {
    boolean playing = player.isPlaying();
    mediaSession.setPlaybackState(new PlaybackState.Builder()
        .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SEEK_TO)
        .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, player.positionMs(), playing ? 1f : 0f)
        .build());
  }
}
