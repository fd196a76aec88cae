// Stand-in for a singleton object of the serialization library (compiled name a9.g_2): b is it.
package a9;

public final class g_2 {
  public static final g_2 b = new g_2();
}
