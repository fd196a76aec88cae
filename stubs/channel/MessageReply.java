// Stand-in for the reply callback of Flutter's key-event channel.
package channel;

public interface MessageReply {
  void onKeyEventHandled(Object reply);
}
