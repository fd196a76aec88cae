// Stand-in for kotlinx-serialization's PolymorphicSerializer (compiled name V8.e_2): a is the
// base class.
package V8;

import kotlin.reflect.KClass;

public final class e_2 {
  public final KClass<?> a;

  public e_2(KClass<?> a) {
    this.a = a;
  }
}
