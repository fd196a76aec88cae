// Stand-in for Unity Ads' web view container (the ad engine can't be had here): it keeps the
// insets last applied to its view and passes them on unchanged.
package com.unity3d.ads.adplayer;

import android.view.View;
import viewcompat.InsetsSnapshot;

public class AndroidWebViewContainer {
  public InsetsSnapshot lastInsets;

  public static InsetsSnapshot b(AndroidWebViewContainer container, View view, InsetsSnapshot insets) {
    container.lastInsets = insets;
    return insets;
  }
}
