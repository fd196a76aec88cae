// Stand-in for MethodChannel under its compiled name T7.q_2; a(...) is invokeMethod.
package T7;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class q_2 extends MethodChannel {
  public q_2(BinaryMessenger messenger, String name) {
    super(messenger, name);
  }

  public void a(String method, Object arguments, MethodChannel.Result result) {
    invokeMethod(method, arguments, result);
  }
}
