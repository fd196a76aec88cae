/*
 * Player listener that, on every state update, pushes the current duration into the owner's media
 * session as metadata; with no session it does nothing, with no player the duration is 0.
 */
package app.video;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.q_2;

import androidx.collection.ArrayMap;

import playback.PlayerHolder;
import player.PlayerEventListener;

public final class MediaDurationUpdater implements PlayerEventListener {
  public final MediaSessionHolder owner;

  public MediaDurationUpdater(MediaSessionHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onStateUpdated(int state) {
    q_2 mediaSession = owner.mediaSession;
    if (mediaSession != null) {
      Bundle b = new Bundle();
      PlayerHolder playerHolder = owner.player;
      long duration = playerHolder != null ? playerHolder.durationMs() : 0L;
      ArrayMap<String, Integer> keyTypes = MediaMetadataCompat.c;
      // If c maps the duration key to anything but 0 this throws; otherwise a new metadata object
      // holding only the duration is passed to the session's z method.
      if (keyTypes.containsKey("android.media.metadata.DURATION") && keyTypes.get("android.media.metadata.DURATION") != 0) {
        throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
      } else {
        b.putLong("android.media.metadata.DURATION", duration);
        mediaSession.z(new MediaMetadataCompat(b));
      }
    }
  }
}
