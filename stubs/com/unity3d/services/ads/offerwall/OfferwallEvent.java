// Stand-in for the ad SDK's offerwall event: a is its name.
package com.unity3d.services.ads.offerwall;

public final class OfferwallEvent {
  public final String a;

  public OfferwallEvent(String a) {
    this.a = a;
  }
}
