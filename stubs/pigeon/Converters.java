// Stand-in for the purchase plugin's translator: a BillingResult as the map the Dart side reads.
package pigeon;

import com.android.billingclient.api.BillingResult;
import java.util.HashMap;
import java.util.Map;

public class Converters {
  public static Map<String, Object> toResponse(BillingResult result) {
    Map<String, Object> map = new HashMap<>();
    map.put("responseCode", result.getResponseCode());
    map.put("debugMessage", result.getDebugMessage());
    return map;
  }
}
