// Stand-in for the player's media-metrics listener around a playback session.
package metrics;

import android.content.Context;
import android.media.metrics.PlaybackSession;

public class PlaybackSessionWrapper {
  public final Context context;
  public final PlaybackSession session;

  public PlaybackSessionWrapper(Context context, PlaybackSession session) {
    this.context = context;
    this.session = session;
  }
}
