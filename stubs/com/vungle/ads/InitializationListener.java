// Stand-in for the Liftoff (Vungle) ad SDK's InitializationListener.
package com.vungle.ads;

public interface InitializationListener {
  void onSuccess();

  void onError(VungleError vungleError);
}
