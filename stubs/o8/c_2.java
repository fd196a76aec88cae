// Stand-in for kotlin's Continuation (compiled name o8.c_2): resumeWith hands in a value or a
// kotlin Result failure.
package o8;

public interface c_2 {
  void resumeWith(Object result);
}
