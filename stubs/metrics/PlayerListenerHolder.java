// Stand-in for the player id that carries the log session id.
package metrics;

public class PlayerListenerHolder {
  public final SessionIdHolder sessionHolder = new SessionIdHolder();
}
