// Stand-in for Flutter's FlutterPlugin and its binding.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Binding offers only context, messenger and view registry; Flutter's also offers the texture
 * registry.
 */
public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  class FlutterPluginBinding {
    private final FlutterEngine engine;

    public FlutterPluginBinding(FlutterEngine engine) {
      this.engine = engine;
    }

    public Context getApplicationContext() {
      return engine.context.getApplicationContext();
    }

    public BinaryMessenger getBinaryMessenger() {
      return engine.getDartExecutor();
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
      return engine.platformViewRegistry;
    }
  }
}
