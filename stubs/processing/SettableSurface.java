// Stand-in for CameraX's SettableSurface: completed through its completer once a surface is set.
package processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SettableSurface {
  public CallbackToFutureAdapter.Completer<Object> completer;
}
