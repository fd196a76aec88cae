// Stand-in for androidx's CallbackToFutureAdapter.Completer, over a Guava SettableFuture.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class FutureCompleter {
  public final SettableFuture<Object> future = SettableFuture.create();

  public boolean set(Object value) {
    return future.set(value);
  }

  public boolean setException(Throwable error) {
    return future.setException(error);
  }
}
