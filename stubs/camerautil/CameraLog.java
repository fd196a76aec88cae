// Stand-in for CameraX's logger.
package camerautil;

import android.util.Log;

/**
 * Logs at every level, skipping CameraX's minimum-level check.
 */
public class CameraLog {
  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }
}
