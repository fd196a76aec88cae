// Stand-in for CameraX's forwarding image reader: counts the images it takes and hands each on.
package camera;

import capture.ImageSource;
import java.util.function.Consumer;

public class ImageForwarder {
  public final Object lock = new Object();
  public int imageCount;
  private final Consumer<AutoCloseable> downstream;

  public ImageForwarder(Consumer<AutoCloseable> downstream) {
    this.downstream = downstream;
  }

  public void handleImage(ImageSource source) {
    AutoCloseable image = source.acquireLatestImage();
    if (image != null) downstream.accept(image);
  }
}
