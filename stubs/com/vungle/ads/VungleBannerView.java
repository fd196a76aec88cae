// Stand-in for the Liftoff (Vungle) ad SDK's banner view: an empty view whose ad loads on the
// SDK's worker thread. Nothing is shown and nothing is paid.
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout {
  private final BaseAd ad = new BaseAd();
  private BannerAdListener adListener;
  private volatile boolean finished;

  public VungleBannerView(Context context, String placementId, VungleAdSize size) {
    super(context);
  }

  public BannerAdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(BannerAdListener adListener) {
    this.adListener = adListener;
  }

  public void load() {
    VungleAds.worker.execute(() -> {
      if (!finished) adListener.onAdLoaded(ad);
    });
  }

  public void finishAd() {
    finished = true;
  }
}
