// Stand-in for CameraX's SessionConfig (compiled name R.D0_2): g is its repeating capture config.
package R;

public final class D0_2 {
  public final S_2 g;

  public D0_2(S_2 g) {
    this.g = g;
  }
}
