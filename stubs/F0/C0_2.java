// Stand-in for the API 35 window-insets controller (compiled name F0.C0_2).
package F0;

import android.view.Window;

public class C0_2 extends A0_2 {
  public C0_2(Window window, J7.j_2 host, int mode) {
    super(window, host, mode);
  }
}
