// Stand-in for the player's logger.
package logging;

import android.util.Log;

public class Logger {
  public static void w(String tag, String message) {
    Log.w(tag, message);
  }
}
