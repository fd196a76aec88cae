// Stand-in for the Liftoff (Vungle) ad SDK's InterstitialAd.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseFullscreenAd {
  public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
    super(context, placementId, adConfig);
  }
}
