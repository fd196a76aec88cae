// Stand-in for androidx's WindowInsetsCompat, over the platform's WindowInsets.
package viewcompat;

import android.view.WindowInsets;

public class InsetsSnapshot {
  public final WindowInsets insets;

  public InsetsSnapshot(WindowInsets insets) {
    this.insets = insets;
  }
}
