// Stand-in for CameraX's Futures.propagateTransform: completes the completer with the future's
// outcome; with cancel set, cancelling the completer's future cancels the source too.
package futureutil;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class FuturePropagation {
  public static void propagate(boolean cancel, Object future, CallbackToFutureAdapter.Completer<Object> completer, Executor executor) {
    ListenableFuture<?> source = (ListenableFuture<?>) future;
    source.addListener(() -> {
      try {
        completer.set(Futures.getDone(source));
      } catch (ExecutionException e) {
        completer.setException(e.getCause());
      } catch (CancellationException e) {
        completer.setCancelled();
      }
    }, executor);
    if (cancel) {
      completer.addCancellationListener(() -> source.cancel(true), executor);
    }
  }
}
