// Stand-in for the camera pipe's log gate (compiled name v5.k4): e says whether a tag logs debug.
package v5;

import android.util.Log;

public final class k4 {
  public static boolean e(String tag) {
    return Log.isLoggable(tag, Log.DEBUG);
  }
}
