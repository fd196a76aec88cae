// Stand-in for CameraX's video feature kinds (compiled name O.b_2).
package O;

public enum b_2 {
  DYNAMIC_RANGE,
  FPS_RANGE,
  VIDEO_STABILIZATION,
  IMAGE_FORMAT,
  RECORDING_QUALITY
}
