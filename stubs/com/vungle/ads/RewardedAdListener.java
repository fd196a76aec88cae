// Stand-in for the Liftoff (Vungle) ad SDK's RewardedAdListener, the listener of full-screen ads.
package com.vungle.ads;

public interface RewardedAdListener {
  void onAdLoaded(BaseAd baseAd);

  void onAdFailedToLoad(BaseAd baseAd, VungleError adError);

  void onAdFailedToPlay(BaseAd baseAd, VungleError adError);

  void onAdStart(BaseAd baseAd);

  void onAdImpression(BaseAd baseAd);

  void onAdRewarded(BaseAd baseAd);

  void onAdClicked(BaseAd baseAd);

  void onAdEnd(BaseAd baseAd);

  void onAdLeftApplication(BaseAd baseAd);
}
