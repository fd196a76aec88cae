// Stand-in for kotlin's SuspendLambda (compiled name q8.i_2): create makes a fresh copy bound to a
// completion.
package q8;

public abstract class i_2 extends c_2 {
  public final int arity;

  public i_2(int arity, o8.c_2 completion) {
    super(completion);
    this.arity = arity;
  }

  public abstract o8.c_2 create(Object value, o8.c_2 completion);
}
