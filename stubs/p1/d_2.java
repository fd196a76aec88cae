// Stand-in for the analytics collector (compiled name p1.d_2): S makes an event time, T logs an
// event, kept here in order.
package p1;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
  public final List<Integer> events = new ArrayList<>();

  public a_2 S() {
    return new a_2();
  }

  public void T(a_2 time, int event, Object action) {
    events.add(event);
  }
}
