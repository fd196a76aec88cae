// Stand-in for the ad SDK's web-view ad player: g builds one, f names an offerwall event.
package com.unity3d.ads.adplayer;

import com.unity3d.services.ads.offerwall.OfferwallEvent;

public final class WebViewAdPlayer {
  public static WebViewAdPlayer g() {
    return new WebViewAdPlayer();
  }

  public static String f(OfferwallEvent event) {
    return event.a;
  }
}
