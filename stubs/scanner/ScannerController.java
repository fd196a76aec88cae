// Stand-in for the barcode scanner plugin's camera controller: its settings, callbacks, scanner
// and camera. Frames are converted to scanner images by imageConverter (camera images are Bitmaps
// here).
package scanner;

import android.graphics.Bitmap;
import camera.ImageFrame;
import capture.CameraHandle;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import settings.DetectionSpeed;

public class ScannerController {
  public final Consumer<List<String>> onResult;
  public final Function1<String, Unit> onError;
  public DetectionSpeed detectionSpeed = DetectionSpeed.UNRESTRICTED;
  public long detectionTimeout = 250;
  public boolean throttled;
  public boolean convertViaBitmap;
  public Function2<Object, Integer, Object> imageConverter =
      (image, rotation) -> InputImage.fromBitmap((Bitmap) image, rotation);
  public BarcodeScanner barcodeScanner = new BarcodeScanner();
  public CameraHandle camera;

  public ScannerController(Consumer<List<String>> onResult, Function1<String, Unit> onError) {
    this.onResult = onResult;
    this.onError = onError;
  }

  /** Closes the frame once, whichever path gets here first, and recycles the converted bitmap. */
  public static void closeFrame(AtomicBoolean closed, Ref.ObjectRef<Bitmap> bitmapRef, ImageFrame frame) {
    if (closed.compareAndSet(false, true)) {
      frame.close();
      if (bitmapRef.element != null) bitmapRef.element.recycle();
    }
  }
}
