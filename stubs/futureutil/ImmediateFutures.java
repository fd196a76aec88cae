// Stand-in for CameraX's Futures.immediateFuture(null).
package futureutil;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class ImmediateFutures {
  public static final ListenableFuture<Object> COMPLETED = Futures.immediateFuture(null);
}
