// Stand-in for a singleton object of the serialization library (compiled name a9.E_2): b is it.
package a9;

public final class E_2 {
  public static final E_2 b = new E_2();
}
