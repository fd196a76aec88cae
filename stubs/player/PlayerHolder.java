// Stand-in for the player that owns the analytics collector.
package player;

public class PlayerHolder {
  public final AnalyticsCollector analytics = new AnalyticsCollector();
}
