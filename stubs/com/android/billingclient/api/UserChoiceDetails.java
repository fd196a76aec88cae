// Stand-in for Play Billing's UserChoiceDetails: what the user chose to buy through alternative
// billing.
package com.android.billingclient.api;

import java.util.List;

public class UserChoiceDetails {
  private final String originalExternalTransactionId;
  private final String externalTransactionToken;
  private final List<Product> products;

  public UserChoiceDetails(String originalExternalTransactionId, String externalTransactionToken, List<Product> products) {
    this.originalExternalTransactionId = originalExternalTransactionId;
    this.externalTransactionToken = externalTransactionToken;
    this.products = products;
  }

  public String getOriginalExternalTransactionId() {
    return originalExternalTransactionId;
  }

  public String getExternalTransactionToken() {
    return externalTransactionToken;
  }

  public List<Product> getProducts() {
    return products;
  }

  public static class Product {
    private final String id;
    private final String offerToken;
    private final String type;

    public Product(String id, String offerToken, String type) {
      this.id = id;
      this.offerToken = offerToken;
      this.type = type;
    }

    public String getId() {
      return id;
    }

    public String getOfferToken() {
      return offerToken;
    }

    public String getType() {
      return type;
    }
  }
}
