// Stand-in for Flutter's engine: no Dart VM, only the messenger, the plugins and the
// platform-view registry that native code talks to.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
  public final Context context;
  private final DartExecutor dartExecutor = new DartExecutor();
  public final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
  private final PluginRegistry plugins;

  public FlutterEngine(Context context) {
    this.context = context;
    plugins = new PluginRegistry(this);
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public void destroy() {
    plugins.removeAll();
  }
}
