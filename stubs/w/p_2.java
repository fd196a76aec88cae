// Stand-in for CameraX's adapter from its capture callback to a camera2 one (compiled name w.p_2).
package w;

import android.hardware.camera2.CameraCaptureSession;

public class p_2 extends R.p_2 {
  public final CameraCaptureSession.CaptureCallback a;

  public p_2(CameraCaptureSession.CaptureCallback a) {
    this.a = a;
  }
}
