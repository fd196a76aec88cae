// Stand-in for a player event action (compiled name o1.j_2): b picks the action.
package o1;

public final class j_2 {
  public final int b;

  public j_2(int b) {
    this.b = b;
  }
}
