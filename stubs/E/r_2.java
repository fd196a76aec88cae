// Stand-in for E.s_2's companion (compiled name E.r_2): c wraps a value.
package E;

public final class r_2 {
  public static s_2 c(Object value) {
    return new s_2(value);
  }
}
