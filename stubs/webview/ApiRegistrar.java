// Stand-in for the webview plugin's pigeon registrar: messenger, codec and instance manager.
package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public class ApiRegistrar {
  public final Object messenger;
  public final Object instanceManager = new InstanceManager();

  public ApiRegistrar(BinaryMessenger messenger) {
    this.messenger = messenger;
  }

  public MessageCodec codec() {
    return StandardMessageCodec.INSTANCE;
  }
}
