/*
 * Two ordering directions, with a cached Kotlin entries list of the values.
 */
package settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Direction {
  TOP_DOWN,
  BOTTOM_UP;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
