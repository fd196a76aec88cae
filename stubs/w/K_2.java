// Stand-in for CameraX's session config adapter (compiled name w.K_2): e validates the use cases'
// session configs, f is their merged config; both are worked out on first use.
package w;

import java.util.Set;

public final class K_2 {
  public final kotlin.Lazy e;
  public final kotlin.Lazy f;

  public K_2(Set useCases, boolean primary) {
    e = kotlin.LazyKt.lazy(() -> {
      R.C0_2 builder = new R.C0_2();
      for (Object config : useCases) {
        builder.a((R.D0_2) config);
      }
      return builder;
    });
    f = kotlin.LazyKt.lazy(() -> ((R.C0_2) e.getValue()).b());
  }
}
