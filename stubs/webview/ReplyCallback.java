// Stand-in for the pigeon reply handler: hands the Dart side's reply to the waiting callback.
package webview;

import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.jvm.functions.Function1;

public class ReplyCallback implements BasicMessageChannel.Reply {
  public final Function1<Object, ?> callback;
  public final int kind;

  public ReplyCallback(Function1<Object, ?> callback, int kind) {
    this.callback = callback;
    this.kind = kind;
  }

  @Override
  public void reply(Object reply) {
    callback.invoke(reply);
  }
}
