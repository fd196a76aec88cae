// Stand-in for the ad SDK's UniversalRequestDataStoreProvider: a holds the value that a reads.
package com.unity3d.ads.core.data.datasource;

public final class UniversalRequestDataStoreProvider {
  public Object a;

  public static Object a(UniversalRequestDataStoreProvider self) {
    return self.a;
  }
}
