// Stand-in for a singleton object of the serialization library (compiled name a9.w_2): b is it.
package a9;

public final class w_2 {
  public static final w_2 b = new w_2();
}
