// Stand-in for the CameraX quirk-backed workaround that LazyProvider builds (compiled name t0.b_2).
package t0;

public final class b_2 {}
