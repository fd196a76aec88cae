// Stand-in for CameraX's release runnables. Kind 28: a camera finished releasing; the last one
// completes the registry's deinit future. Kind 20: shutdown is done; completes the caller's
// completer.
package tasks;

import capture.CameraRegistry;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class TaskRunnable implements Runnable {
  private final int kind;
  private final Object owner;
  private final Object item;

  public TaskRunnable(int kind, Object owner, Object item) {
    this.kind = kind;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {
    if (kind == 20) {
      ((CallbackToFutureAdapter.Completer<Object>) item).set(null);
      return;
    }
    CameraRegistry registry = (CameraRegistry) owner;
    synchronized (registry.lock) {
      registry.releasingCameras.remove(item);
      if (registry.releasingCameras.isEmpty() && registry.deinitCompleter != null) {
        registry.deinitCompleter.set(null);
        registry.deinitCompleter = null;
        registry.deinitFuture = null;
      }
    }
  }
}
