// Stand-in for the ad SDK's AndroidFullscreenWebViewAdPlayer: a holds the value that a reads.
package com.unity3d.ads.adplayer;

public final class AndroidFullscreenWebViewAdPlayer {
  public Object a;

  public static Object a(AndroidFullscreenWebViewAdPlayer self) {
    return self.a;
  }
}
