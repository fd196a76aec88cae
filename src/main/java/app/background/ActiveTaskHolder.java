package app.background;

import kotlinx.coroutines.Job;

/**
 * Holds the task that is running now; HandlerResetCallback clears it when that task ends.
 */
public final class ActiveTaskHolder {
    public Job activeTask;
}
