// Stand-in for the player's log-session helper.
package metrics;

import android.media.metrics.LogSessionId;

public class LogSessionUtils {
  public static boolean isUnset(LogSessionId id) {
    return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
  }
}
