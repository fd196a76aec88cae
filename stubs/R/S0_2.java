// Stand-in for CameraX's UseCaseConfig (compiled name R.S0_2): h0 and q0 are option keys.
package R;

public interface S0_2 {
  Object h0 = new Object();
  Object q0 = new Object();

  U_2 getConfig();

  U0_2 t();
}
