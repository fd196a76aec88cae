// Stand-in for kotlinx-serialization's polymorphic kinds (compiled name X8.c_2): b is OPEN.
package X8;

public final class c_2 {
  public static final c_2 b = new c_2();
}
