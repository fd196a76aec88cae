// Stand-in for CameraX's camera control; the camera is a device, so the zoom is only recorded.
package capture;

public class CameraControllerImpl {
  public float zoomRatio = 1f;

  public void setZoomRatio(float ratio) {
    zoomRatio = ratio;
  }
}
