// Stand-in for the Pangle ad SDK's PAGConfig: init settings, and the personalised-ads consent in
// force (0 none, 1 given).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
  private static volatile int paConsent;

  final String appId;
  final int consent;

  private PAGConfig(String appId, int consent) {
    this.appId = appId;
    this.consent = consent;
  }

  public static void setPAConsent(int consent) {
    paConsent = consent;
  }

  public static class Builder {
    private String appId;
    private int consent;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder setPAConsent(int consent) {
      this.consent = consent;
      return this;
    }

    /**
     * This flag is ignored here, as is debugLog's; the real SDK applies both.
     */
    public Builder supportMultiProcess(boolean support) {
      return this;
    }

    public Builder debugLog(boolean debug) {
      return this;
    }

    public PAGConfig build() {
      return new PAGConfig(appId, consent);
    }
  }
}
