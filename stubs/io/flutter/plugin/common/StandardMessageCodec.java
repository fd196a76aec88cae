// Stand-in for Flutter's StandardMessageCodec: values pass through unchanged.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  @Override
  public Object encodeMessage(Object message) {
    return message;
  }

  @Override
  public Object decodeMessage(Object message) {
    return message;
  }
}
