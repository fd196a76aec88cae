// Stand-in for Play services' Task implementation: a result or an exception, and listeners run on
// their executors, in the order they were added, once the task is complete.
package gmstasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTaskImpl extends PendingTask {
  private final List<Runnable> waiting = new ArrayList<>();
  private boolean complete;
  private Object result;
  private Exception exception;

  public void setResult(Object value) {
    finish(value, null);
  }

  /**
   * A null error is not refused here: the task completes as a success with a null result, whereas
   * Play services throws on a null exception.
   */
  public void setException(Exception error) {
    finish(null, error);
  }

  private void finish(Object value, Exception error) {
    List<Runnable> ready;
    synchronized (this) {
      if (complete) throw new IllegalStateException("Task is already complete");
      complete = true;
      result = value;
      exception = error;
      ready = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (Runnable listener : ready) listener.run();
  }

  public PendingTaskImpl addOnSuccessListener(Executor executor, SuccessListener listener) {
    return whenComplete(executor, () -> {
      if (exception == null) listener.onSuccess(result);
    });
  }

  public PendingTaskImpl addOnFailureListener(Executor executor, FailureListener listener) {
    return whenComplete(executor, () -> {
      if (exception != null) listener.onFailure(exception);
    });
  }

  public PendingTaskImpl addOnCompleteListener(Executor executor, CompleteListener listener) {
    return whenComplete(executor, () -> listener.onComplete(this));
  }

  private PendingTaskImpl whenComplete(Executor executor, Runnable listener) {
    Runnable dispatch = () -> executor.execute(listener);
    synchronized (this) {
      if (!complete) {
        waiting.add(dispatch);
        return this;
      }
    }
    dispatch.run();
    return this;
  }
}
