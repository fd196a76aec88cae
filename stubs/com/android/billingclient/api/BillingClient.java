// Stand-in for Play Billing's client. Billing is a service that can't be had here: it answers
// unpaid, with billing unavailable and no reporting token.
package com.android.billingclient.api;

public class BillingClient {
  public static final int BILLING_UNAVAILABLE = 3;

  public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
    listener.onAlternativeBillingOnlyTokenResponse(
        new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."), null);
  }
}
