// Stand-in for Kotlin's collectionSizeOrDefault.
package collections;

import java.util.Collection;

public class CollectionSizes {
  public static int sizeOrDefault(Iterable<?> items, int fallback) {
    return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
  }
}
