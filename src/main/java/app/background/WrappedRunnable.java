package app.background;

/**
 * A task wrapped together with its owner; kind names the call site that wrapped it.
 */
public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable task;

    public WrappedRunnable(int kind, Object owner, Runnable task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
