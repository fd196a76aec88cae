// Stand-in for kotlinx-serialization's buildSerialDescriptor (compiled name v5.M5_2): b makes a
// descriptor and lets the builder fill it.
package v5;

import kotlin.jvm.functions.Function1;

public final class M5_2 {
  public static X8.g_2 b(String name, Object kind, X8.g_2[] typeParameters, Function1<Object, Object> builder) {
    X8.g_2 descriptor = new X8.g_2(name, kind);
    builder.invoke(descriptor);
    return descriptor;
  }
}
