// Stand-in for a small library value built with a mode (compiled name unnamed.f_2).
package unnamed;

public final class f_2 {
  public final int a;

  public f_2(int a) {
    this.a = a;
  }
}
