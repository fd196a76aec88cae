// Stand-in for a player state event (compiled name h8.Q_2): value and reason.
package h8;

public final class Q_2 {
  public final int a;
  public final int b;

  public Q_2(int a, int b) {
    this.a = a;
    this.b = b;
  }
}
