// Stand-in for the camera plugin's context holder (compiled name D7.z_2): a is the context.
package D7;

import android.content.Context;

public final class z_2 {
  public final Context a;

  public z_2(Context a) {
    this.a = a;
  }
}
