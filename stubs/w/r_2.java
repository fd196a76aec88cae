// Stand-in for the camera2 config unpacker that MeteringRepeating stores (compiled name w.r_2).
package w;

public final class r_2 {
  public static final r_2 a = new r_2();
}
