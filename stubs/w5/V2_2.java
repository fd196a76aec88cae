// Stand-in for kotlin's compareValues (compiled name w5.V2_2).
package w5;

public final class V2_2 {
  public static <T extends Comparable<T>> int a(T first, T second) {
    return first.compareTo(second);
  }
}
