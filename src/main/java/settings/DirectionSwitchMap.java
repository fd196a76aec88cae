/*
 * Table from Direction ordinal to case number: TOP_DOWN gives 1, BOTTOM_UP gives 2, any other
 * ordinal reads 0. A NoSuchFieldError on either assignment is swallowed.
 */
package settings;

public abstract class DirectionSwitchMap {
  // Maps Direction ordinals to switch case indices.
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] ordinals = new int[Direction.values().length];
    try {
      ordinals[Direction.TOP_DOWN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[Direction.BOTTOM_UP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    CASE_BY_ORDINAL = ordinals;
  }
}
