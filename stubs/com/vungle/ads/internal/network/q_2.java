// Stand-in for the ad SDK's network call listener (compiled name q_2).
package com.vungle.ads.internal.network;

public interface q_2 {
  void a(int responseCode);

  void b(Exception error);
}
