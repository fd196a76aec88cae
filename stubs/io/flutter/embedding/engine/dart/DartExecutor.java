// Stand-in for Flutter's DartExecutor: an in-memory messenger with two sides. Native code sends
// through this object and reaches the handlers the Dart side set on dartSide(); the Dart side,
// played by a run or a test, sends through dartSide() and reaches the native handlers.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> nativeHandlers = new TreeMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new TreeMap<>();
  private final BinaryMessenger dartSide = new BinaryMessenger() {
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
      deliver(nativeHandlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      register(dartHandlers, channel, handler);
    }
  };

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  /** The messenger the Dart side uses. */
  public BinaryMessenger dartSide() {
    return dartSide;
  }

  /** The channels that native code handles. */
  public Set<String> channels() {
    return nativeHandlers.keySet();
  }

  @Override
  public void send(String channel, Object message, BinaryReply callback) {
    deliver(dartHandlers, channel, message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    register(nativeHandlers, channel, handler);
  }

  private static void register(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  private static void deliver(Map<String, BinaryMessageHandler> handlers, String channel, Object message, BinaryReply callback) {
    BinaryMessageHandler handler = handlers.get(channel);
    BinaryReply reply = callback != null ? callback : r -> {};
    if (handler == null) reply.reply(null);
    else handler.onMessage(message, reply);
  }
}
