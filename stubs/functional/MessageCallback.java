// Stand-in for a (String) -> Unit callback, such as the scanner's error callback.
package functional;

public interface MessageCallback {
  void invoke(String message);
}
