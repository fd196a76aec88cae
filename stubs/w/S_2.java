// Stand-in for CameraX's zoom value (compiled name w.S_2): ratio and its bounds.
package w;

public final class S_2 {
  public final float a;
  public final float b;
  public final float c;

  public S_2(float ratio, float min, float max) {
    a = ratio;
    b = min;
    c = max;
  }
}
