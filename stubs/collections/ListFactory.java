// Stand-in for Kotlin's listOf(element).
package collections;

import java.util.Collections;
import java.util.List;

public class ListFactory {
  public static <T> List<T> listOfOne(T item) {
    return Collections.singletonList(item);
  }
}
