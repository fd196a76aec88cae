// Stand-in for TikTok's app-event logger: a records the reason a flush was asked for.
package com.tiktok.appevents;

public final class TTAppEventLogger {
  public int lastFlushReason = -1;

  public static void a(TTAppEventLogger logger, int reason) {
    logger.lastFlushReason = reason;
  }
}
