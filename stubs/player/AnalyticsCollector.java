// Stand-in for the player's analytics collector: its listeners.
package player;

import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsCollector {
  public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
