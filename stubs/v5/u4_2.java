// Stand-in for a precondition helper (compiled name v5.u4_2): p throws when its state is false.
package v5;

public final class u4_2 {
  public static void p(boolean state) {
    if (!state) {
      throw new IllegalStateException();
    }
  }
}
