// Stand-in for CameraX's CaptureConfig (compiled name R.S_2): c is its template, -1 for none.
package R;

public final class S_2 {
  public final int c;

  public S_2(int template) {
    c = template;
  }
}
