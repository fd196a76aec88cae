// Stand-in for CameraX's image input config (compiled name R.e0_2): m is the input format.
package R;

public interface e0_2 {
  int m();
}
