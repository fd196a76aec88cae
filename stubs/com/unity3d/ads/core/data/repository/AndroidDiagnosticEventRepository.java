// Stand-in for the ad SDK's AndroidDiagnosticEventRepository: a holds the value that b reads.
package com.unity3d.ads.core.data.repository;

public final class AndroidDiagnosticEventRepository {
  public Object a;

  public static Object b(AndroidDiagnosticEventRepository self) {
    return self.a;
  }
}
