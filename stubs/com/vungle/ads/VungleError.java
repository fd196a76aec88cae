// Stand-in for the Liftoff (Vungle) ad SDK's VungleError: a numeric error code.
package com.vungle.ads;

public class VungleError {
  static final int INVALID_APP_ID = 2;
  static final int AD_NOT_PLAYABLE = 3;

  private final int code;

  VungleError(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
