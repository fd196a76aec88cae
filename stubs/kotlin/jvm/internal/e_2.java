// Stand-in for kotlin's class reference (compiled name kotlin.jvm.internal.e_2): a is the class.
package kotlin.jvm.internal;

public final class e_2 {
  public final Class<?> a;

  public e_2(Class<?> a) {
    this.a = a;
  }
}
