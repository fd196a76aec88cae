// Stand-in for CameraX's executors: the direct one.
package camerautil;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public class CameraExecutors {
  public static Executor direct() {
    return MoreExecutors.directExecutor();
  }
}
