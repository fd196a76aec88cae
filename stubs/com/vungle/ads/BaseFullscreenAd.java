// Stand-in for the Liftoff (Vungle) ad SDK's full-screen ad: it loads on the SDK's worker thread
// and can be played once; playing reports start, impression, the reward for a rewarded ad, then
// the end. Nothing is shown and nothing is paid.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseFullscreenAd extends BaseAd {
  private RewardedAdListener adListener;
  private volatile boolean loaded, played;

  BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {}

  public RewardedAdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(RewardedAdListener adListener) {
    this.adListener = adListener;
  }

  public boolean canPlayAd() {
    return loaded && !played;
  }

  public void load(String adMarkup) {
    VungleAds.worker.execute(() -> {
      loaded = true;
      adListener.onAdLoaded(this);
    });
  }

  public void play(Context context) {
    boolean playable = canPlayAd();
    played = true;
    VungleAds.worker.execute(() -> {
      if (!playable) {
        adListener.onAdFailedToPlay(this, new VungleError(VungleError.AD_NOT_PLAYABLE));
        return;
      }
      adListener.onAdStart(this);
      adListener.onAdImpression(this);
      if (this instanceof RewardedAd) adListener.onAdRewarded(this);
      adListener.onAdEnd(this);
    });
  }
}
