// Stand-in for CameraX's read-only Config (compiled name R.U_2).
package R;

public interface U_2 {}
