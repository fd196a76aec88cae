// Stand-in for a lifecycle observer bound to its owner (compiled name I2.b_2).
package I2;

public final class b_2 {
  public final g_2 a;
  public final int b;

  public b_2(g_2 a, int b) {
    this.a = a;
    this.b = b;
  }
}
