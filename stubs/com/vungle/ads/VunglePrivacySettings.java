// Stand-in for the Liftoff (Vungle) ad SDK's privacy settings: it keeps what it is told.
package com.vungle.ads;

public class VunglePrivacySettings {
  private static volatile Boolean coppa, gdpr, ccpa;
  private static volatile String gdprVersion;

  public static void setCOPPAStatus(boolean optedIn) {
    coppa = optedIn;
  }

  public static void setGDPRStatus(boolean optedIn, String version) {
    gdpr = optedIn;
    gdprVersion = version;
  }

  public static void setCCPAStatus(boolean optedIn) {
    ccpa = optedIn;
  }
}
