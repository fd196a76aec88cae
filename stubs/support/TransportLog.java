// Stand-in for the data-transport library's logging helper.
package support;

import android.util.Log;

/**
 * Unlike the library, debug output skips its isLoggable check.
 */
public class TransportLog {
  public static String tag(String tag) {
    return "TransportRuntime." + tag;
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag(tag), message, error);
  }

  public static void logFormatted(Object value, String tag, String format) {
    Log.d(tag(tag), String.format(format, value));
  }
}
