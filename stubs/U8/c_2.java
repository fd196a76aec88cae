// Stand-in for kotlinx.coroutines' Mutex (compiled name U8.c_2): c locks or suspends the caller
// until an unlock (e) hands the lock on to it.
package U8;

import java.util.ArrayDeque;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class c_2 {
  private final ArrayDeque<o8.c_2> waiting = new ArrayDeque<>();
  private boolean locked;

  public synchronized Object c(o8.c_2 continuation) {
    if (!locked) {
      locked = true;
      return Unit.INSTANCE;
    }
    waiting.add(continuation);
    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }

  public void e(Object owner) {
    o8.c_2 next;
    synchronized (this) {
      next = waiting.poll();
      locked = next != null;
    }
    if (next != null) {
      next.resumeWith(Unit.INSTANCE);
    }
  }
}
