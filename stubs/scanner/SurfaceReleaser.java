// Stand-in for the scanner plugin's surface-release callback: releases the surface once the camera
// is done with it (kind 0 is its only use).
package scanner;

import android.view.Surface;
import java.util.function.Consumer;

public class SurfaceReleaser implements Consumer<Object> {
  private final Surface surface;

  public SurfaceReleaser(Surface surface, int kind) {
    this.surface = surface;
  }

  @Override
  public void accept(Object result) {
    surface.release();
  }
}
