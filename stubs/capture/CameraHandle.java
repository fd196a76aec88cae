// Stand-in for a CameraX camera, a device: it has a control and releases asynchronously, finishing
// on the main looper.
package capture;

import android.os.Handler;
import android.os.Looper;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class CameraHandle {
  private final Object control;
  public boolean released;

  public CameraHandle(Object control) {
    this.control = control;
  }

  public Object control() {
    return control;
  }

  public ListenableFuture<Object> release() {
    SettableFuture<Object> done = SettableFuture.create();
    new Handler(Looper.getMainLooper()).post(() -> {
      released = true;
      done.set(null);
    });
    return done;
  }
}
