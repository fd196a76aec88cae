package settings;

import enums.EntryList;
import util.EnumSupport;

public enum Direction {
  TOP_DOWN,
  BOTTOM_UP;

  /**
   * Built once from values(), so it keeps declaration order.
   */
  private static final EntryList $ENTRIES = EnumSupport.entriesOf(values());

  private Direction() {}
}
