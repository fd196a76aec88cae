// Stand-in for the Pangle ad SDK's rewarded-ad request; the app sets nothing on it.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {}
