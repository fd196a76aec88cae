// Stand-in for the ad SDK's ad-quality start-up: a gives the message of a failure.
package com.unity3d.ads.core.domain.adquality;

public final class AndroidInitializeAdQuality {
  public static String a(Throwable failure) {
    return failure.getMessage();
  }
}
