// Stand-in for a value wrapper (compiled name E.s_2); F is its companion, whose c wraps a value.
package E;

public final class s_2 {
  public static final r_2 F = new r_2();
  public final Object a;

  public s_2(Object value) {
    a = value;
  }
}
