// Stand-in for Flutter's MessageCodec; the in-memory messenger needs no bytes.
package io.flutter.plugin.common;

public interface MessageCodec {
  Object encodeMessage(Object message);

  Object decodeMessage(Object message);
}
