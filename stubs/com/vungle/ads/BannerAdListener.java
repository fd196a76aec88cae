// Stand-in for the Liftoff (Vungle) ad SDK's BannerAdListener.
package com.vungle.ads;

public interface BannerAdListener {
  void onAdLoaded(BaseAd baseAd);

  void onAdFailedToLoad(BaseAd baseAd, VungleError adError);

  void onAdFailedToPlay(BaseAd baseAd, VungleError adError);

  void onAdStart(BaseAd baseAd);

  void onAdImpression(BaseAd baseAd);

  void onAdClicked(BaseAd baseAd);

  void onAdEnd(BaseAd baseAd);

  void onAdLeftApplication(BaseAd baseAd);
}
