// Stand-in for CameraX's ImageProxy: a camera frame (its pixels as a Bitmap) and its rotation.
package camera;

import android.graphics.Bitmap;

/**
 * Closing only sets a flag, unlike CameraX, which releases the image's buffer.
 */
public class ImageFrame implements AutoCloseable {
  public final Info info;
  public final Proxy proxy;
  public boolean closed;

  public ImageFrame(Bitmap image, int rotationDegrees) {
    info = new Info(rotationDegrees);
    proxy = new Proxy(image);
  }

  @Override
  public void close() {
    closed = true;
  }

  public static class Info {
    private final int rotation;

    Info(int rotation) {
      this.rotation = rotation;
    }

    public int rotationDegrees() {
      return rotation;
    }
  }

  public static class Proxy {
    private final Bitmap image;

    Proxy(Bitmap image) {
      this.image = image;
    }

    public Bitmap image() {
      return image;
    }
  }
}
