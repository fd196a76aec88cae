// Stand-in for the atomic-int factory (compiled name v5.h4_2).
package v5;

public final class h4_2 {
  public static K8.b_2 b(int value) {
    return new K8.b_2(value);
  }
}
