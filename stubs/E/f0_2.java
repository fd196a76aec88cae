// Stand-in for a listener that takes a preferences store and a timestamp (compiled name E.f0_2).
package E;

public interface f0_2 {
  void t(i0_2 store, long timestamp);
}
