// Stand-in for FlutterView (compiled name I7.w_2).
package I7;

import android.content.Context;
import android.view.View;

public class w_2 extends View {
  public w_2(Context context) {
    super(context);
  }
}
