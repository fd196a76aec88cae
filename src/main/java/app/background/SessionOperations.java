package app.background;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import w5.N2_2;

/**
 * Opens a capture session and waits for its result. Both calls suspend until complete hands the
 * result in, then finish through their callbacks, which re-enter them with the sign bit set.
 */
public final class SessionOperations {
    public Object config;
    public long timeoutMillis;
    public Object result;
    public boolean completed;
    public o8.c_2 waiting;

    public void complete(Object value) {
        o8.c_2 next;
        synchronized (this) {
            this.result = value;
            this.completed = true;
            next = this.waiting;
            this.waiting = null;
        }
        if (next != null) {
            next.resumeWith(value);
        }
    }

    public static Object openSession(SessionOperations owner, Object config, long timeoutMillis, q8.c_2 continuation) {
        OpenSessionCallback frame;
        if (continuation instanceof OpenSessionCallback && (((OpenSessionCallback) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (OpenSessionCallback) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new OpenSessionCallback(owner, continuation);
        }
        switch (frame.state) {
            case 0:
                synchronized (owner) {
                    owner.config = config;
                    owner.timeoutMillis = timeoutMillis;
                    owner.completed = false;
                }
                frame.state = 1;
                return awaitResult(owner, frame);
            case 1:
                N2_2.b(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static Object awaitResult(SessionOperations owner, q8.c_2 continuation) {
        SuspendResultCallback frame;
        if (continuation instanceof SuspendResultCallback && (((SuspendResultCallback) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendResultCallback) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendResultCallback(owner, continuation);
        }
        switch (frame.state) {
            case 0:
                synchronized (owner) {
                    if (owner.completed) {
                        return owner.result;
                    }
                    frame.state = 1;
                    owner.waiting = frame;
                }
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                N2_2.b(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
