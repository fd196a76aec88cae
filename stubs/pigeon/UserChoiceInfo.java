// Stand-in for the purchase plugin's pigeon user-choice details.
package pigeon;

import java.util.List;

/**
 * Plain holder; fields are stored as given.
 */
public class UserChoiceInfo {
  public final String originalExternalTransactionId;
  public final String externalTransactionToken;
  public final List<ProductInfo> products;

  public UserChoiceInfo(String originalExternalTransactionId, String externalTransactionToken, List<ProductInfo> products) {
    this.originalExternalTransactionId = originalExternalTransactionId;
    this.externalTransactionToken = externalTransactionToken;
    this.products = products;
  }
}
