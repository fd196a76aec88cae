/*
 * Completion callback that clears the owner's active task only while that task still equals the
 * job this callback was made for. A newer task stored in the meantime is left in place.
 */
package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class HandlerResetCallback implements Function1<Object, Object> {
    public final Job expected;
    public final ActiveTaskHolder owner;

    public HandlerResetCallback(Job expected, ActiveTaskHolder owner) {
        this.expected = expected;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.expected.equals(this.owner.activeTask)) {
            this.owner.activeTask = null;
        }
        return Unit.INSTANCE;
    }
}
