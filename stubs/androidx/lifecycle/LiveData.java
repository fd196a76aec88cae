// Stand-in for androidx.lifecycle's LiveData: post delivers a value to the observers on the main
// thread; j(observer) removes one.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
  private final List<I_2> observers = new CopyOnWriteArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());

  public void observeForever(I_2 observer) {
    observers.add(observer);
  }

  public void j(I_2 observer) {
    observers.remove(observer);
  }

  public void post(Object value) {
    main.post(() -> {
      for (I_2 o : observers) o.a(value);
    });
  }
}
