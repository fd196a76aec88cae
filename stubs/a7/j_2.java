// Stand-in for a plugin helper bound to the app's activity (compiled name a7.j_2).
package a7;

import android.app.Activity;

public final class j_2 {
  public final Activity a;

  public j_2(Activity a) {
    this.a = a;
  }
}
