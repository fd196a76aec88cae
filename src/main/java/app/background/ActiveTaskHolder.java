package app.background;

/**
 * Holds the task that is running now; HandlerResetCallback clears it when that task ends.
 */
public final class ActiveTaskHolder {
    public L8.s_2 activeTask;
}
