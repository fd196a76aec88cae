// Stand-in for the scanner plugin's failure callback: closes the frame and reports the error.
package scanner;

import camera.ImageFrame;
import gmstasks.FailureListener;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.y_2;

public class ScanFailureHandler implements FailureListener {
  private final ScannerController controller;
  private final AtomicBoolean closed;
  private final y_2 bitmapRef;
  private final ImageFrame frame;

  public ScanFailureHandler(ScannerController controller, AtomicBoolean closed, y_2 bitmapRef, ImageFrame frame) {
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
