// Stand-in for the share plugin (compiled name B7.a_2): b its context, c the attached activity.
package B7;

import android.app.Activity;
import android.content.Context;

public final class a_2 {
  public final Context b;
  public Activity c;

  public a_2(Context b) {
    this.b = b;
  }
}
