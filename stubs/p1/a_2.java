// Stand-in for the analytics event time (compiled name p1.a_2).
package p1;

import android.os.SystemClock;

public final class a_2 {
  public final long a = SystemClock.elapsedRealtime();
}
