// Stand-in for Flutter's PlatformChannel (compiled name Q4.x_2): b is its method channel.
package Q4;

import io.flutter.plugin.common.MethodChannel;

public final class x_2 {
  public final MethodChannel b;

  public x_2(MethodChannel b) {
    this.b = b;
  }
}
