// Stand-in for Play Billing's AlternativeBillingOnlyReportingDetails.
package com.android.billingclient.api;

public class AlternativeBillingOnlyReportingDetails {
  private final String externalTransactionToken;

  public AlternativeBillingOnlyReportingDetails(String externalTransactionToken) {
    this.externalTransactionToken = externalTransactionToken;
  }

  public String getExternalTransactionToken() {
    return externalTransactionToken;
  }
}
