// Stand-in for CameraX's camera repository: the open cameras and the state of their release.
package capture;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CameraRegistry {
  public final Object lock = new Object();
  public final Map<String, Object> cameras = new LinkedHashMap<>();
  public final Set<Object> releasingCameras = new HashSet<>();
  public ListenableFuture<Object> deinitFuture;
  public CallbackToFutureAdapter.Completer<Object> deinitCompleter;
}
