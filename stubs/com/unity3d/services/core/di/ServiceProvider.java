// Stand-in for the ad SDK's ServiceProvider: each factory builds one.
package com.unity3d.services.core.di;

public final class ServiceProvider {
  public static ServiceProvider o2() {
    return new ServiceProvider();
  }

  public static ServiceProvider y2() {
    return new ServiceProvider();
  }

  public static ServiceProvider h0() {
    return new ServiceProvider();
  }

  public static ServiceProvider N1() {
    return new ServiceProvider();
  }

  public static ServiceProvider Z() {
    return new ServiceProvider();
  }

  public static ServiceProvider S() {
    return new ServiceProvider();
  }

  public static ServiceProvider J() {
    return new ServiceProvider();
  }
}
