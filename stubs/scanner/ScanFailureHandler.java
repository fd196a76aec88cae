// Stand-in for the scanner plugin's failure callback: closes the frame and reports the error.
package scanner;

import android.graphics.Bitmap;
import camera.ImageFrame;
import gmstasks.FailureListener;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public class ScanFailureHandler implements FailureListener {
  private final ScannerController controller;
  private final AtomicBoolean closed;
  private final Ref.ObjectRef<Bitmap> bitmapRef;
  private final ImageFrame frame;

  public ScanFailureHandler(ScannerController controller, AtomicBoolean closed, Ref.ObjectRef<Bitmap> bitmapRef, ImageFrame frame) {
    this.controller = controller;
    this.closed = closed;
    this.bitmapRef = bitmapRef;
    this.frame = frame;
  }

  @Override
  public void onFailure(Exception e) {
    ScannerController.closeFrame(closed, bitmapRef, frame);
    controller.onError.invoke(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
  }
}
