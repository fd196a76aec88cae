// Stand-in for kotlin's Unit (compiled name k8.w_2): a is the one instance.
package k8;

public final class w_2 {
  public static final w_2 a = new w_2();
}
