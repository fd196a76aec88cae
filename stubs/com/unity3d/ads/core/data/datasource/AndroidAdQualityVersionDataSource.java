// Stand-in for the ad SDK's ad-quality version source: a holds the version that c reads; a, b
// and d give the message of the error met while looking for it.
package com.unity3d.ads.core.data.datasource;

public final class AndroidAdQualityVersionDataSource {
  public Object a;

  public static Object c(AndroidAdQualityVersionDataSource self) {
    return self.a;
  }

  public static String a(NoClassDefFoundError error) {
    return error.getMessage();
  }

  public static String b(ClassNotFoundException error) {
    return error.getMessage();
  }

  public static String d(NoSuchMethodError error) {
    return error.getMessage();
  }
}
