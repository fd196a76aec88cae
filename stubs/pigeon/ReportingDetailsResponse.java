// Stand-in for the purchase plugin's pigeon alternative-billing reporting response.
package pigeon;

public class ReportingDetailsResponse {
  public final Object billingResult;
  public final String externalTransactionToken;

  public ReportingDetailsResponse(Object billingResult, String externalTransactionToken) {
    this.billingResult = billingResult;
    this.externalTransactionToken = externalTransactionToken;
  }
}
