// Stand-in for WorkManager's one-time work request: an id and the work, which returns its output.
package work;

import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.Callable;

public class TaskRequest {
  public final UUID id = UUID.randomUUID();
  public final Callable<Bundle> work;

  public TaskRequest(Callable<Bundle> work) {
    this.work = work;
  }
}
