// Stand-in for the scanner plugin's complete listener: closes the frame once the scan ends (kind
// 1 is its only use).
package handlers;

import android.graphics.Bitmap;
import camera.ImageFrame;
import gmstasks.CompleteListener;
import gmstasks.PendingTask;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;
import scanner.ScannerController;

public class FrameCloser implements CompleteListener {
  private final AtomicBoolean closed;
  private final Ref.ObjectRef<Bitmap> bitmapRef;
  private final ImageFrame frame;

  public FrameCloser(AtomicBoolean closed, Ref.ObjectRef<Bitmap> bitmapRef, ImageFrame frame, int kind) {
    this.closed = closed;
    this.bitmapRef = bitmapRef;
    this.frame = frame;
  }

  @Override
  public void onComplete(PendingTask task) {
    ScannerController.closeFrame(closed, bitmapRef, frame);
  }
}
