// Stand-in for a lifecycle owner (compiled name I2.g_2): lifecycle.a adds an observer.
package I2;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
  public final Lifecycle lifecycle = new Lifecycle();

  public static final class Lifecycle {
    public final List<Object> observers = new ArrayList<>();

    public void a(Object observer) {
      observers.add(observer);
    }
  }
}
