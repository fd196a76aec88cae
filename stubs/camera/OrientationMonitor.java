// Stand-in for CameraX's rotation provider: follows the device orientation for its observers.
package camera;

import android.content.Context;
import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class OrientationMonitor {
  public final Object lock = new Object();
  public final Map<Object, Executor> observers = new HashMap<>();
  public int lastRotation = -1;
  public final OrientationEventListener eventListener;

  public OrientationMonitor(Context context) {
    eventListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int orientation) {
        synchronized (lock) {
          // Keeps raw degrees and notifies nobody; CameraX converts to a Surface rotation and
          // notifies observers.
          lastRotation = orientation;
        }
      }
    };
    eventListener.enable();
  }
}
