// Stand-in for a CameraX video feature (compiled name M.b_2): a gives its kind.
package M;

public final class b_2 {
  private final O.b_2 kind;

  public b_2(O.b_2 kind) {
    this.kind = kind;
  }

  public O.b_2 a() {
    return kind;
  }
}
