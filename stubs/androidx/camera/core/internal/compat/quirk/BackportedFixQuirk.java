// Stand-in for CameraX's BackportedFixQuirk: a is its marker value.
package androidx.camera.core.internal.compat.quirk;

public final class BackportedFixQuirk {
  public static final k8.l_2 a = new k8.l_2();
}
