// Stand-in for an atomic int (compiled name K8.b_2): a is its value.
package K8;

public final class b_2 {
  public volatile int a;

  public b_2(int value) {
    a = value;
  }
}
