// Stand-in for androidx's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
  InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
