// Stand-in for pigeon's error helper: logs a callback that could not be sent.
package pigeon;

import android.util.Log;

public class PigeonUtils {
  public static void reportError(String code, String message, String details) {
    Log.e("Pigeon", code + ": " + message + " " + details);
  }
}
