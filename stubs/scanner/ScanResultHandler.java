// Stand-in for the scanner plugin's success callback: the texts of the codes found go to the
// controller's result callback; a frame with none yields nothing.
package scanner;

import android.graphics.Bitmap;
import camera.ImageFrame;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.Result;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

public class ScanResultHandler {
  private final ScannerController controller;

  public ScanResultHandler(ScannerController controller, ImageFrame frame, InputImage image, AtomicBoolean closed, Ref.ObjectRef<Bitmap> bitmapRef) {
    this.controller = controller;
  }

  public void invoke(Object results) {
    List<String> texts = new ArrayList<>();
    for (Object result : (List<?>) results) texts.add(((Result) result).getText());
    if (!texts.isEmpty()) controller.onResult.accept(texts);
  }
}
