// Stand-in for kotlinx-serialization's ContextDescriptor (compiled name X8.b_2): a descriptor
// tied to the class it serializes.
package X8;

import kotlin.reflect.KClass;

public final class b_2 {
  public final g_2 a;
  public final KClass<?> b;

  public b_2(g_2 a, KClass<?> b) {
    this.a = a;
    this.b = b;
  }
}
