// Stand-in for a compiled callback that holds its target (a surface request, an input content).
package callbacks;

public class CallbackWrapper {
  public final Object target;

  public CallbackWrapper(Object target, int kind) {
    this.target = target;
  }
}
