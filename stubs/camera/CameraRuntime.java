// Stand-in for CameraX's runtime: its camera factory, lazily made orientation monitor, camera
// registry and executor.
package camera;

import android.content.Context;
import capture.CameraRegistry;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CameraRuntime {
  public final Factory cameraFactory = new Factory();
  public final Lazy<Object> orientationMonitor;
  public final CameraRegistry cameraRegistry = new CameraRegistry();
  public final Executor executor;

  public CameraRuntime(Context context, Executor executor) {
    this.executor = executor;
    orientationMonitor = LazyKt.lazy(() -> new OrientationMonitor(context));
  }

  /** The camera device factory; a device, so shutting down only records it. */
  public static class Factory {
    public boolean shutDown;

    public void shutdown() {
      shutDown = true;
    }
  }
}
