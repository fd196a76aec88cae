// Stand-in for the scanner's bitmap step: a readable ARGB copy of the frame's bitmap.
package camerautil;

import android.graphics.Bitmap;

public class BitmapProcessing {
  public static Bitmap process(Bitmap bitmap) {
    return bitmap.copy(Bitmap.Config.ARGB_8888, false);
  }
}
