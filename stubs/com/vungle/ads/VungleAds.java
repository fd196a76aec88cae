// Stand-in for the Liftoff (Vungle) ad SDK's entry point. Init reports to its listener on a later
// turn of the main thread; ads load and play on the SDK's one worker thread. Nothing is shown on
// screen and nothing is paid.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VungleAds {
  static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "vungle-ads");
    t.setDaemon(true);
    return t;
  });
  private static volatile boolean initialized;

  public static String getSdkVersion() {
    return "1.0-stand-in";
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static void init(Context context, String appId, InitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (appId.trim().isEmpty()) {
        listener.onError(new VungleError(VungleError.INVALID_APP_ID));
      } else {
        initialized = true;
        listener.onSuccess();
      }
    });
  }
}
