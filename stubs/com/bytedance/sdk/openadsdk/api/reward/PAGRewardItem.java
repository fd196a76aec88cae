// Stand-in for the Pangle ad SDK's reward item; the app reads nothing from it.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {}
