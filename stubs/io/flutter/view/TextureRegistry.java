// Stand-in for Flutter's TextureRegistry: only the surface producer, a texture fed through a
// Surface at a set size.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {
  class SurfaceProducer {
    private final SurfaceTexture texture = new SurfaceTexture(0);
    private final Surface surface = new Surface(texture);
    public Object callback;
    public int width;
    public int height;

    public void setCallback(Object callback) {
      this.callback = callback;
    }

    public void setSize(int width, int height) {
      this.width = width;
      this.height = height;
      texture.setDefaultBufferSize(width, height);
    }

    public Surface getSurface() {
      return surface;
    }
  }
}
