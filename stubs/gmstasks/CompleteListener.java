// Stand-in for Play services' OnCompleteListener.
package gmstasks;

public interface CompleteListener {
  void onComplete(PendingTask task);
}
