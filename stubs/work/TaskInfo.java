// Stand-in for WorkManager's WorkInfo: a state and the work's output data.
package work;

import android.os.Bundle;

public class TaskInfo {
  public final TaskState state;
  public final Bundle outputData;

  public TaskInfo(TaskState state, Bundle outputData) {
    this.state = state;
    this.outputData = outputData;
  }
}
