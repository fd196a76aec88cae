// Stand-in for Flutter's KeyEventChannel.EventResponseHandler, which the engine's key handling
// hands in.
package keyevent;

public interface KeyResponseCallback {
  void onHandled(boolean handled);
}
