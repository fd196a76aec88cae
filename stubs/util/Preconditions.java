// Stand-in for the player's precondition checks.
package util;

public class Preconditions {
  public static void checkState(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }
}
