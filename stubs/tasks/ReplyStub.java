// Stand-in for a caller's empty reply callback: nothing waits for the answer, a failure is logged.
package tasks;

import android.util.Log;

public class ReplyStub {
  public ReplyStub(int kind) {
  }

  public void invoke(Object result) {
    if (result instanceof Throwable) Log.w("Pigeon", "Callback failed", (Throwable) result);
  }
}
