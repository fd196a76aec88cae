// Stand-in for kotlinx-serialization's structure kinds (compiled name X8.j_2): e is OBJECT.
package X8;

public final class j_2 {
  public static final j_2 e = new j_2();
}
