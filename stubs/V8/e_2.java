// Stand-in for kotlinx-serialization's PolymorphicSerializer (compiled name V8.e_2): a is the
// base class.
package V8;

public final class e_2 {
  public final kotlin.jvm.internal.e_2 a;

  public e_2(kotlin.jvm.internal.e_2 a) {
    this.a = a;
  }
}
