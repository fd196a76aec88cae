// Stand-in for a singleton object of the serialization library (compiled name a9.t_2): b is it.
package a9;

public final class t_2 {
  public static final t_2 b = new t_2();
}
