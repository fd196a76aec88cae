// Stand-in for the player id's holder of the media-metrics log session id.
package metrics;

import android.media.metrics.LogSessionId;

public class SessionIdHolder {
  public Object logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
}
