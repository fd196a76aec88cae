/*
 * Executor that routes each submitted runnable according to mode. Mode 0 wraps it together with
 * its owning QueuedExecutor and hands it to that owner's delegate. Mode 2 posts it to an Android
 * Handler. Modes 1 and 3 pass it to the target's own method.
 */
package app.background;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int mode;
    public final Object target;

    public DispatchExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                QueuedExecutor owner = (QueuedExecutor) this.target;
                // The delegate only ever receives the wrapper, never the raw runnable.
                owner.delegate.execute(new WrappedRunnable(3, owner, runnable));
                break;
            case 1:
                ((i1.B_2) this.target).c(runnable);
                break;
            case 2:
                Handler handler = (Handler) this.target;
                handler.post(runnable);
                break;
            default:
                ((v2.t_2) this.target).post(runnable);
                break;
        }
    }
}
