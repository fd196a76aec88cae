package app.background;

import java.util.concurrent.Executor;

/**
 * Hands its tasks to the delegate, each wrapped together with this owner.
 */
public final class QueuedExecutor {
    public final Executor delegate;

    public QueuedExecutor(Executor delegate) {
        this.delegate = delegate;
    }
}
