// Stand-in for CameraX's Preview.SurfaceProvider.
package camera;

public interface SurfaceProviderCallback {
  void provideSurface(SurfaceRequestHandle request);
}
