// Stand-in for a CameraX holder of a provider (compiled name F.o0_2): d is the provider.
package F;

import di.InstanceSource;

public final class o0_2 {
  public final InstanceSource d;

  public o0_2(InstanceSource d) {
    this.d = d;
  }
}
