// Stand-in for Play services' OnSuccessListener.
package gmstasks;

public interface SuccessListener {
  void onSuccess(Object result);
}
