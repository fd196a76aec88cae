// Stand-in for kotlin's listOf of one element (compiled name w5.C4_2).
package w5;

import java.util.Collections;
import java.util.List;

public final class C4_2 {
  public static List<Object> a(Object element) {
    return Collections.singletonList(element);
  }
}
