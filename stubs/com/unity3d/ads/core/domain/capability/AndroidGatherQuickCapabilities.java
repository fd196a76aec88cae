// Stand-in for the ad SDK's AndroidGatherQuickCapabilities: a holds the value that a reads.
package com.unity3d.ads.core.domain.capability;

public final class AndroidGatherQuickCapabilities {
  public Object a;

  public static Object a(AndroidGatherQuickCapabilities self) {
    return self.a;
  }
}
