// Stand-in for androidx's saved-state support (compiled name androidx.lifecycle.U_2): f builds the
// one bound to an owner.
package androidx.lifecycle;

public final class U_2 {
  public final f0_2 a;

  private U_2(f0_2 a) {
    this.a = a;
  }

  public static U_2 f(f0_2 owner) {
    return new U_2(owner);
  }
}
