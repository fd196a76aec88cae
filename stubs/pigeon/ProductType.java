// Stand-in for the purchase plugin's pigeon product type.
package pigeon;

public enum ProductType {
  INAPP,
  SUBS
}
