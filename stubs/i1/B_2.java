// Stand-in for the media library's handler wrapper (compiled name i1.B_2): c posts to a.
package i1;

import android.os.Handler;

public final class B_2 {
  public final Handler a;

  public B_2(Handler a) {
    this.a = a;
  }

  public void c(Runnable runnable) {
    a.post(runnable);
  }
}
