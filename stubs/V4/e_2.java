// Stand-in for the API 26 view helper (compiled name V4.e_2).
package V4;

import android.view.View;

public class e_2 {
  /** Turns off the default focus highlight, which the app draws itself. */
  public static void u(View view) {
    view.setDefaultFocusHighlightEnabled(false);
  }
}
