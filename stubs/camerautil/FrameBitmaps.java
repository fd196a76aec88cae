// Stand-in for CameraX's ImageProxy-to-Bitmap conversion.
package camerautil;

import android.graphics.Bitmap;
import camera.ImageFrame;

public class FrameBitmaps {
  public static Bitmap toBitmap(ImageFrame frame) {
    // Copies the held bitmap instead of converting image planes as CameraX does.
    return frame.proxy.image().copy(Bitmap.Config.ARGB_8888, true);
  }
}
