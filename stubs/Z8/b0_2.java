// Stand-in for kotlinx-serialization's descriptor helpers (compiled name Z8.b0_2): e hashes a
// descriptor by its name and type parameters.
package Z8;

import java.util.Arrays;

public final class b0_2 {
  public static int e(X8.g_2 descriptor, X8.g_2[] typeParameters) {
    return 31 * descriptor.name.hashCode() + Arrays.hashCode(typeParameters);
  }
}
