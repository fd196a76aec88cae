// Stand-in for the media library's video listener wrapper (compiled name I1.E_2): b is the
// player's listener.
package I1;

public final class E_2 {
  public final o1.u_2 b;

  public E_2(o1.u_2 b) {
    this.b = b;
  }
}
