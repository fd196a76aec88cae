// Stand-in for Flutter's platform-view registry: view types map to their factories, and the
// engine creates views through it.
package io.flutter.plugin.platform;

import android.content.Context;
import java.util.HashMap;

public class PlatformViewRegistry {
  private final HashMap<String, PlatformViewFactory> factories = new HashMap<>();

  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    return factories.putIfAbsent(viewTypeId, factory) == null;
  }

  public PlatformView createView(Context context, String viewTypeId, int viewId, Object args) {
    PlatformViewFactory factory = factories.get(viewTypeId);
    if (factory == null) throw new IllegalStateException("no view type " + viewTypeId);
    return factory.create(context, viewId, factory.getCreateArgsCodec().decodeMessage(args));
  }
}
