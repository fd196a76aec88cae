// Stand-in for CameraX's TargetConfig (compiled name X.k): z0 is the target-name option key.
package X;

public interface k {
  Object z0 = new Object();
}
