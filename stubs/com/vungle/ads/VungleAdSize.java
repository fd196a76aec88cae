// Stand-in for the Liftoff (Vungle) ad SDK's banner sizes.
package com.vungle.ads;

public class VungleAdSize {
  public static final VungleAdSize BANNER = new VungleAdSize();

  private VungleAdSize() {}
}
