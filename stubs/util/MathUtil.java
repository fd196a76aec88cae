// Stand-in for ExoPlayer's Util.constrainValue.
package util;

public class MathUtil {
  public static long constrain(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }
}
