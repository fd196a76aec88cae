// Stand-in for Flutter's PlatformView.
package io.flutter.plugin.platform;

import android.view.View;

/**
 * Optional hooks default to nothing.
 */
public interface PlatformView {
  View getView();

  default void onFlutterViewAttached(View flutterView) {}

  default void onFlutterViewDetached() {}

  void dispose();

  default void onInputConnectionLocked() {}

  default void onInputConnectionUnlocked() {}
}
