// Stand-in for the ad SDK's HandleInvocationsFromAdViewer: each factory builds one.
package com.unity3d.ads.core.domain;

public final class HandleInvocationsFromAdViewer {
  public static HandleInvocationsFromAdViewer H() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer m() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer j() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer p() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer g() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer N() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer y() {
    return new HandleInvocationsFromAdViewer();
  }

  public static HandleInvocationsFromAdViewer r() {
    return new HandleInvocationsFromAdViewer();
  }
}
