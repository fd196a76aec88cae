// Stand-in for the Pangle ad SDK's banner ad: it loads on the SDK's worker thread into an empty
// view made from the context init was given. Nothing is shown and nothing is paid.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
  private View bannerView;

  public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
    PAGSdk.worker.execute(() -> listener.onAdLoaded(new PAGBannerAd()));
  }

  /** Nothing is shown, so the listener gets no calls. */
  public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {}

  public View getBannerView() {
    if (bannerView == null) bannerView = new View(PAGSdk.context);
    return bannerView;
  }

  public void destroy() {
    bannerView = null;
  }
}
