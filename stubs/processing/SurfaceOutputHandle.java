// Stand-in for CameraX's SurfaceOutputImpl: completed through its close completer.
package processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceOutputHandle {
  public CallbackToFutureAdapter.Completer<Object> closeCompleter;
}
