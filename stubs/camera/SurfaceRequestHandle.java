// Stand-in for CameraX's SurfaceRequest: the camera's request for a surface of a given size.
package camera;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class SurfaceRequestHandle {
  public final Size resolution;
  public Surface surface;
  public Executor releaseExecutor;
  public Consumer<Object> onRelease;

  public SurfaceRequestHandle(Size resolution) {
    this.resolution = resolution;
  }

  /** Hands the camera its surface; onRelease runs on the executor once the camera is done with it. */
  public void provideSurface(Surface surface, Executor executor, Consumer<Object> onRelease) {
    this.surface = surface;
    this.releaseExecutor = executor;
    this.onRelease = onRelease;
  }
}
