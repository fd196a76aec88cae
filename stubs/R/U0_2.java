// Stand-in for CameraX's capture types (compiled name R.U0_2).
package R;

public enum U0_2 {
  METERING_REPEATING
}
