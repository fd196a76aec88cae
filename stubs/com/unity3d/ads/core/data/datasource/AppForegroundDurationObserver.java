// Stand-in for the ad SDK's AppForegroundDurationObserver: each factory builds one.
package com.unity3d.ads.core.data.datasource;

public final class AppForegroundDurationObserver {
  public static AppForegroundDurationObserver a() {
    return new AppForegroundDurationObserver();
  }

  public static AppForegroundDurationObserver b() {
    return new AppForegroundDurationObserver();
  }
}
