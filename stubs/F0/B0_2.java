// Stand-in for the API 26 window-insets controller (compiled name F0.B0_2).
package F0;

import android.view.Window;

public class B0_2 extends A0_2 {
  public B0_2(Window window, J7.j_2 host, int mode) {
    super(window, host, mode);
  }
}
