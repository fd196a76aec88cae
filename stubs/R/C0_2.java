// Stand-in for CameraX's validating SessionConfig builder (compiled name R.C0_2): a adds a
// config, c says whether their templates agree, b builds the merged config.
package R;

public final class C0_2 {
  private int template = -1;
  private boolean valid = true;

  public void a(D0_2 config) {
    int next = config.g == null ? -1 : config.g.c;
    if (next != -1) {
      valid &= template == -1 || template == next;
      template = next;
    }
  }

  public boolean c() {
    return valid;
  }

  public D0_2 b() {
    return new D0_2(new S_2(template));
  }
}
