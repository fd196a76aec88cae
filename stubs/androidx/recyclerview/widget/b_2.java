// Stand-in for the player's playback-info queue (compiled name androidx.recyclerview.widget.b_2):
// a counts pending acks, b is its handler wrapper, u queues an update, A sets the pending value e.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
  public final List<Object> updates = new ArrayList<>();
  public final Object b;
  public int a;
  public Object e;

  public b_2(Object b) {
    this.b = b;
  }

  public void u(Object update) {
    updates.add(update);
  }

  public void A(int value) {
    e = value;
  }
}
