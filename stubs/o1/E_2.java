// Stand-in for the player's renderer holder (compiled name o1.E_2): w the analytics, a the
// renderers, each with its track type.
package o1;

public final class E_2 {
  public final p1.d_2 w = new p1.d_2();
  public final Slot[] a;

  public E_2(Slot... a) {
    this.a = a;
  }

  public static final class Slot {
    public final Renderer a;

    public Slot(int trackType) {
      a = new Renderer(trackType);
    }
  }

  public static final class Renderer {
    public final int b;

    Renderer(int b) {
      this.b = b;
    }
  }
}
