// Stand-in for a compiled callback lambda: hands a result on to the reply callback it wraps.
package scanner;

import tasks.ReplyStub;

public class CallbackAdapter {
  private final ReplyStub target;

  public CallbackAdapter(int kind, ReplyStub target) {
    this.target = target;
  }

  public void invoke(Object result) {
    target.invoke(result);
  }
}
