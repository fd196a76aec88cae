// Stand-in for a compiled Kotlin object reference (Ref.ObjectRef): a holder whose value is a.
package kotlin.jvm.internal;

public class y_2 {
  public Object a;

  public y_2(int kind) {
  }
}
