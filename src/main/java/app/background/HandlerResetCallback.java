package app.background;

public final class HandlerResetCallback implements y8.l_2 {
    public final L8.s_2 expected;
    public final ActiveTaskHolder owner;

    public HandlerResetCallback(L8.s_2 expected, ActiveTaskHolder owner) {
        this.expected = expected;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // Clears the holder only if it still holds this task, so a newer task stored since then is
        // left in place.
        if (this.expected.equals(this.owner.activeTask)) {
            this.owner.activeTask = null;
        }
        return k8.w_2.a;
    }
}
