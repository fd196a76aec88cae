// Stand-in for androidx's CallbackToFutureAdapter.getFuture.
package support;

import com.google.common.util.concurrent.ListenableFuture;
import futures.CompleterAttacher;
import futures.FutureCompleter;

public class FutureAdapters {
  public static ListenableFuture<Object> getFuture(CompleterAttacher attacher) {
    FutureCompleter completer = new FutureCompleter();
    try {
      attacher.cancelFuture(completer);
    } catch (RuntimeException e) {
      completer.setException(e);
    }
    return completer.future;
  }
}
