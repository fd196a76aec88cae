// Stand-in for CameraX's capture callback base (compiled name R.p_2): every event does nothing
// unless a subclass overrides it; a(id) is a cancelled capture.
package R;

public class p_2 {
  public void a(int captureConfigId) {}
}
