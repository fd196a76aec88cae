// Stand-in for a singleton object of the serialization library (compiled name a9.B_2): b is it.
package a9;

public final class B_2 {
  public static final B_2 b = new B_2();
}
