// Stand-in for Play services' TaskExecutors: MAIN runs listeners on the main looper.
package gmstasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class ListenerExecutors {
  public static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
}
