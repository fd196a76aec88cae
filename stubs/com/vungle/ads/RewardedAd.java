// Stand-in for the Liftoff (Vungle) ad SDK's RewardedAd.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseFullscreenAd {
  public RewardedAd(Context context, String placementId, AdConfig adConfig) {
    super(context, placementId, adConfig);
  }
}
