// Stand-in for the purchase plugin's pigeon product of a user-choice purchase.
package pigeon;

public class ProductInfo {
  public final String id;
  public final String offerToken;
  public final ProductType type;

  public ProductInfo(String id, String offerToken, ProductType type) {
    this.id = id;
    this.offerToken = offerToken;
    this.type = type;
  }
}
