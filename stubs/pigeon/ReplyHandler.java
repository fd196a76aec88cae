// Stand-in for pigeon's reply of a Flutter API call: a list of one (or none) is success, a longer
// list an error (code, message, details), anything else a channel error. kind 2 is its only use.
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.List;
import scanner.CallbackAdapter;

public class ReplyHandler implements BasicMessageChannel.Reply {
  private final CallbackAdapter callback;
  private final String channelName;

  public ReplyHandler(CallbackAdapter callback, String channelName, int kind) {
    this.callback = callback;
    this.channelName = channelName;
  }

  @Override
  public void reply(Object reply) {
    if (!(reply instanceof List)) {
      callback.invoke(new IllegalStateException("channel-error: Unable to establish connection on channel: '" + channelName + "'."));
    } else if (((List<?>) reply).size() > 1) {
      List<?> error = (List<?>) reply;
      callback.invoke(new IllegalStateException(error.get(0) + ": " + error.get(1)));
    } else {
      callback.invoke(kotlin.Unit.INSTANCE);
    }
  }
}
