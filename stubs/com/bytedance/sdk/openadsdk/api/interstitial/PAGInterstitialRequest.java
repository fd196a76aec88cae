// Stand-in for the Pangle ad SDK's interstitial-ad request; the app sets nothing on it.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {}
