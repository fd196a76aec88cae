// Stand-in for Guava's AsyncFunction-style combiner of two values.
package collect;

public interface Combiner {
  Object combine(Object first, Object second);
}
