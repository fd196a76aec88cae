// Stand-in for the Pangle ad SDK's entry point. Init reports to its callback on a later turn of the
// main thread; ads load and show on the SDK's one worker thread. Nothing is shown on screen and
// nothing is paid.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PAGSdk {
  public interface PAGInitCallback {
    void success();

    void fail(int code, String msg);
  }

  static final int INVALID_APP_ID = 4000;

  /** The stand-in's worker thread, where the ad classes report. */
  public static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "pangle-ads");
    t.setDaemon(true);
    return t;
  });
  /** The application context init was given; banner views are made from it. */
  public static volatile Context context;
  private static volatile boolean initialized;

  public static String getSDKVersion() {
    return "1.0-stand-in";
  }

  public static boolean isInitSuccess() {
    return initialized;
  }

  public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (config.appId == null || config.appId.trim().isEmpty()) {
        callback.fail(INVALID_APP_ID, "no app id");
        return;
      }
      PAGSdk.context = context.getApplicationContext();
      PAGConfig.setPAConsent(config.consent);
      initialized = true;
      callback.success();
    });
  }
}
