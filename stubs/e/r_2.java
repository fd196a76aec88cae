// Stand-in for a library wrapper around an e.t_2 (compiled name e.r_2).
package e;

public final class r_2 {
  public final t_2 a;

  public r_2(t_2 a) {
    this.a = a;
  }
}
