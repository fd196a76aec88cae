/*
 * Continuation that, when resumed, stores the result and sets the sign bit of state. It then
 * re-enters SessionOperations.openSession, passing itself along with null and 0 as the other
 * arguments.
 */
package app.background;

public final class OpenSessionCallback extends q8.c_2 {
    public int state;
    public Object result;
    public final SessionOperations owner;

    public OpenSessionCallback(SessionOperations owner, q8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SessionOperations.openSession(this.owner, null, 0L, this);
    }
}
