// Stand-in for the soft-keyboard controller (compiled name B4.d_2) of a view.
package B4;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class d_2 {
  public final View view;

  public d_2(View view) {
    this.view = view;
  }

  /** Shows the soft keyboard for the view. */
  public void o() {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }
}
