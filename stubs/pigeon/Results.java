// Stand-in for pigeon's success delivery to a host call's result callback.
package pigeon;

import billingresults.ResultCallback;

public class Results {
  public static void deliver(Object value, ResultCallback callback) {
    callback.success(value);
  }
}
