// Stand-in for the ad SDK's AndroidMediationRepository: a holds the value that a reads.
package com.unity3d.ads.core.data.repository;

public final class AndroidMediationRepository {
  public Object a;

  public static Object a(AndroidMediationRepository self) {
    return self.a;
  }
}
