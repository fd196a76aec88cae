// Stand-in for the Pangle ad SDK's rewarded ad: it loads on the SDK's worker thread; showing
// reports the showing, the earned reward, then the dismissal. Nothing is shown and nothing is paid.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGRewardedAd {
  private PAGRewardedAdInteractionListener listener;

  public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
    PAGSdk.worker.execute(() -> listener.onAdLoaded(new PAGRewardedAd()));
  }

  public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
    this.listener = listener;
  }

  public void show(Activity activity) {
    PAGRewardedAdInteractionListener l = listener;
    PAGSdk.worker.execute(() -> {
      l.onAdShowed();
      l.onUserEarnedReward(new PAGRewardItem());
      l.onAdDismissed();
    });
  }
}
