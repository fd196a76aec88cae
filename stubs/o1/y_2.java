// Stand-in for the player (compiled name o1.y_2): r the analytics, m the listener set, g1 the
// current video output, B the playback-info queue.
package o1;

import java.util.ArrayList;
import java.util.List;

public final class y_2 {
  public final p1.d_2 r = new p1.d_2();
  public final Listeners m = new Listeners();
  public Object g1;
  public androidx.recyclerview.widget.b_2 B;

  /** The listener set: e sends an event to the listeners, kept here in order. */
  public static final class Listeners {
    public final List<Integer> sent = new ArrayList<>();

    public void e(int event, Object action) {
      sent.add(event);
    }
  }
}
