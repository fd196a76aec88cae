// Stand-in for a queued player update (compiled name h4.d_2): kind, queue and event.
package h4;

public final class d_2 {
  public final int a;
  public final Object b;
  public final Object c;

  public d_2(int a, Object b, Object c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
