// Stand-in for the purchase plugin's pigeon Flutter API: its messenger and codec.
package pigeon;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import kotlin.Lazy;
import kotlin.LazyKt;

public class PurchaseCallbackApi {
  public static final Lazy<Object> codec = LazyKt.lazy(() -> StandardMessageCodec.INSTANCE);
  public final BinaryMessenger messenger;

  public PurchaseCallbackApi(BinaryMessenger messenger) {
    this.messenger = messenger;
  }
}
