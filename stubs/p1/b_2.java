// Stand-in for a rendered-first-frame analytics action (compiled name p1.b_2).
package p1;

public final class b_2 {
  public final a_2 a;
  public final Object b;
  public final long c;

  public b_2(a_2 a, Object b, long c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
