// Stand-in for the window-insets controller (compiled name F0.A0_2). Mode 0 works through the
// decor view's system UI flags, mode 1 through the window's WindowInsetsController.
package F0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class A0_2 {
  public final int a;
  public final Window b;
  public final Object c;

  public A0_2(Window window, J7.j_2 host, int mode) {
    a = mode;
    b = window;
    c = mode == 0 ? host : window.getInsetsController();
  }

  /** Hides the given inset types. */
  public void a(int types) {
    if (a != 0) {
      ((WindowInsetsController) c).hide(types);
      return;
    }
    if ((types & 1) != 0) {
      f(View.SYSTEM_UI_FLAG_FULLSCREEN);
      b.addFlags(1024);
    }
    if ((types & 2) != 0) f(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }

  /** Lets a swipe show the hidden bars for a while. */
  public void e() {
    if (a != 0) {
      ((WindowInsetsController) c).setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    } else {
      g(View.SYSTEM_UI_FLAG_IMMERSIVE);
      f(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  /** Sets a system UI flag. */
  public void f(int flag) {
    View decor = b.getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
  }

  /** Clears a system UI flag. */
  public void g(int flag) {
    View decor = b.getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flag);
  }
}
