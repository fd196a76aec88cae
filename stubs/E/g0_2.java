// Stand-in for a preferences state snapshot (compiled name E.g0_2): a holds its entries.
package E;

import java.util.List;

public final class g0_2 {
  public final List<Object> a;

  public g0_2(List<Object> entries) {
    a = entries;
  }
}
