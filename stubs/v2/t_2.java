// Stand-in for the media library's looper handler (compiled name v2.t_2).
package v2;

import android.os.Handler;
import android.os.Looper;

public class t_2 extends Handler {
  public t_2(Looper looper) {
    super(looper);
  }
}
