// Stand-in for Flutter's BinaryMessenger: messages are plain objects passed in memory.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  interface BinaryReply {
    void reply(Object reply);
  }

  interface BinaryMessageHandler {
    void onMessage(Object message, BinaryReply reply);
  }

  void send(String channel, Object message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);
}
