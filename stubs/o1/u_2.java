// Stand-in for the player's internal listener (compiled name o1.u_2): a is its player.
package o1;

public final class u_2 {
  public final y_2 a;

  public u_2(y_2 a) {
    this.a = a;
  }
}
