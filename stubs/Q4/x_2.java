// Stand-in for Flutter's PlatformChannel (compiled name Q4.x_2): b is its method channel.
package Q4;

public final class x_2 {
  public final T7.q_2 b;

  public x_2(T7.q_2 b) {
    this.b = b;
  }
}
