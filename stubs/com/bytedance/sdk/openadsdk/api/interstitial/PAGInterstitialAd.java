// Stand-in for the Pangle ad SDK's interstitial ad: it loads on the SDK's worker thread; showing
// reports the showing, then the dismissal. Nothing is shown and nothing is paid.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGInterstitialAd {
  private PAGInterstitialAdInteractionListener listener;

  public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
    PAGSdk.worker.execute(() -> listener.onAdLoaded(new PAGInterstitialAd()));
  }

  public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
    this.listener = listener;
  }

  public void show(Activity activity) {
    PAGInterstitialAdInteractionListener l = listener;
    PAGSdk.worker.execute(() -> {
      l.onAdShowed();
      l.onAdDismissed();
    });
  }
}
