// Stand-in for kotlinx-serialization's plugin-generated descriptor (compiled name X8.h_2): k_2
// holds its type parameters.
package X8;

public final class h_2 extends g_2 {
  public final g_2[] k_2;

  public h_2(String name, Object kind, g_2[] k_2) {
    super(name, kind);
    this.k_2 = k_2;
  }
}
