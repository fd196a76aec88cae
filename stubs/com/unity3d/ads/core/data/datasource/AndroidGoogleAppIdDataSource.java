// Stand-in for the ad SDK's AndroidGoogleAppIdDataSource: a holds the value that a reads.
package com.unity3d.ads.core.data.datasource;

public final class AndroidGoogleAppIdDataSource {
  public Object a;

  public static Object a(AndroidGoogleAppIdDataSource self) {
    return self.a;
  }
}
