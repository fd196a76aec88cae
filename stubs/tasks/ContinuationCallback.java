// Stand-in for a suspended caller waiting for a task's result.
package tasks;

public interface ContinuationCallback {
  void resume(Object value);
}
