// Stand-in for CameraX's thread check: the caller must be on the main thread.
package camerautil;

import android.os.Looper;

public class ThreadChecks {
  public static void verify() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
