// Stand-in for a holder of a value that c gives (compiled name F8.p_2).
package F8;

public final class p_2 {
  public final Object a;

  public p_2(Object a) {
    this.a = a;
  }

  public Object c() {
    return a;
  }
}
