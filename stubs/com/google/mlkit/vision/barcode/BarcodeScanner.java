// Stand-in for ML Kit's barcode scanner, handing the image to ZXing to decode. The task's result
// is the list of ZXing results (empty when the image holds no code).
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import gmstasks.PendingTask;
import gmstasks.PendingTaskImpl;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner implements AutoCloseable {
  private volatile boolean closed;

  public PendingTask process(InputImage image) {
    PendingTaskImpl task = new PendingTaskImpl();
    if (closed) {
      task.setException(new IllegalStateException("This detector is already closed!"));
      return task;
    }
    Bitmap bitmap = image.bitmap;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    List<Result> found = new ArrayList<>();
    try {
      found.add(new MultiFormatReader().decode(
          new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))));
    } catch (NotFoundException e) {
      // No code in this image.
    }
    task.setResult(found);
    return task;
  }

  @Override
  public void close() {
    closed = true;
  }
}
