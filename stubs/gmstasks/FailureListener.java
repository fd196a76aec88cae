// Stand-in for Play services' OnFailureListener.
package gmstasks;

public interface FailureListener {
  void onFailure(Exception e);
}
