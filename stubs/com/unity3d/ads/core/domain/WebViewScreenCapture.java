// Stand-in for the ad SDK's WebViewScreenCapture: a builds one.
package com.unity3d.ads.core.domain;

public final class WebViewScreenCapture {
  public static WebViewScreenCapture a() {
    return new WebViewScreenCapture();
  }
}
