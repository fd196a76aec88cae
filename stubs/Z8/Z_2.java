// Stand-in for kotlinx-serialization's ObjectSerializer (compiled name Z8.Z_2): a holds its
// annotations.
package Z8;

import java.util.List;

public final class Z_2 {
  public final List<?> a;

  public Z_2(List<?> a) {
    this.a = a;
  }
}
