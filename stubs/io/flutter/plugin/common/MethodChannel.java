// Stand-in for Flutter's MethodChannel over the in-memory messenger. A reply is a one-element
// array for success, a three-element array (code, message, details) for an error, null when
// nothing handles the method.
package io.flutter.plugin.common;

/**
 * Calls travel as MethodCall objects with array replies, not codec-encoded bytes.
 */
public class MethodChannel {
  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public final BinaryMessenger messenger;
  public final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, Result callback) {
    messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
      if (reply == null) {
        callback.notImplemented();
      } else if (((Object[]) reply).length == 1) {
        callback.success(((Object[]) reply)[0]);
      } else {
        Object[] e = (Object[]) reply;
        callback.error((String) e[0], (String) e[1], e[2]);
      }
    });
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    // A handler that throws is not caught here; Flutter's channel catches it and replies an error
    // with code "error".
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
        handler.onMethodCall((MethodCall) message, new Result() {
          @Override
          public void success(Object result) {
            reply.reply(new Object[] {result});
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(new Object[] {errorCode, errorMessage, errorDetails});
          }

          @Override
          public void notImplemented() {
            reply.reply(null);
          }
        }));
  }
}
