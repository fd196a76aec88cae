// Stand-in for the ad SDK's AccelerometerRepository: a builds one.
package com.unity3d.ads.core.data.repository;

public final class AccelerometerRepository {
  public static AccelerometerRepository a() {
    return new AccelerometerRepository();
  }
}
