// Stand-in for Flutter's PlatformViewFactory.
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.MessageCodec;

/**
 * Keeps the codec for decoding creation arguments.
 */
public abstract class PlatformViewFactory {
  private final MessageCodec createArgsCodec;

  public PlatformViewFactory(MessageCodec createArgsCodec) {
    this.createArgsCodec = createArgsCodec;
  }

  public abstract PlatformView create(Context context, int viewId, Object args);

  public final MessageCodec getCreateArgsCodec() {
    return createArgsCodec;
  }
}
