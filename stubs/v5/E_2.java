// Stand-in for WindowCompat (compiled name v5.E_2).
package v5;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class E_2 {
  /** Whether the window's content fits between the system bars. */
  public static void a(Window window, boolean fits) {
    if (Build.VERSION.SDK_INT >= 30) {
      window.setDecorFitsSystemWindows(fits);
      return;
    }
    View decor = window.getDecorView();
    int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    int flags = decor.getSystemUiVisibility();
    decor.setSystemUiVisibility(fits ? flags & ~layout : flags | layout);
  }
}
