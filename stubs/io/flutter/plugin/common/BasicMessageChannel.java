// Stand-in for Flutter's BasicMessageChannel over the in-memory messenger.
package io.flutter.plugin.common;

/**
 * Codec here maps objects to objects, not byte buffers.
 */
public class BasicMessageChannel {
  public interface Reply {
    void reply(Object reply);
  }

  public final BinaryMessenger messenger;
  public final String name;
  public final MessageCodec codec;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void send(Object message, Reply callback) {
    messenger.send(name, codec.encodeMessage(message),
        callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
  }
}
