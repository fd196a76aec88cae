// Stand-in for CameraX's executor supplier (compiled name G.f_2).
package G;

public interface f_2 {
  Object invoke();
}
