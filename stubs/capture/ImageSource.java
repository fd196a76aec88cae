// Stand-in for CameraX's ImageReaderProxy: holds the images the camera delivered.
package capture;

import java.util.ArrayDeque;
import java.util.Deque;

public class ImageSource {
  private final Deque<AutoCloseable> images = new ArrayDeque<>();

  /** The camera's side: delivers an image. */
  public synchronized void add(AutoCloseable image) {
    images.add(image);
  }

  /** The newest image, or null; older ones are closed. */
  public synchronized AutoCloseable acquireLatestImage() {
    AutoCloseable latest = images.pollLast();
    while (!images.isEmpty()) {
      try {
        images.poll().close();
      } catch (Exception ignored) {
      }
    }
    return latest;
  }
}
