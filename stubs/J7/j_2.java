// Stand-in for the insets host of a view (compiled name J7.j_2), holding its keyboard controller.
package J7;

import android.view.View;

public class j_2 {
  public final View a;
  public final Object b;

  public j_2(View view) {
    a = view;
    b = new B4.d_2(view);
  }
}
