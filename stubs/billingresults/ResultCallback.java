// Stand-in for pigeon's result callback of a host call, which the plugin's host API hands in.
package billingresults;

public interface ResultCallback {
  void success(Object value);
}
