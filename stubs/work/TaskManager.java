// Stand-in for WorkManager: runs each request's work on its executor and reports the work's state
// through that request's LiveData.
package work;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class TaskManager {
  private final Map<UUID, LiveData> updates = new ConcurrentHashMap<>();
  private final Executor executor;

  public TaskManager(Executor executor) {
    this.executor = executor;
  }

  public LiveData taskUpdates(UUID id) {
    return updates.computeIfAbsent(id, k -> new LiveData());
  }

  public void enqueue(TaskRequest request) {
    LiveData live = taskUpdates(request.id);
    live.post(new TaskInfo(TaskState.RUNNING, new Bundle()));
    executor.execute(() -> {
      try {
        live.post(new TaskInfo(TaskState.SUCCEEDED, request.work.call()));
      } catch (Exception e) {
        live.post(new TaskInfo(TaskState.FAILED, new Bundle()));
      }
    });
  }
}
