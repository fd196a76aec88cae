package app.background;

import I1.E_2;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCompletionTask implements Runnable {
    public final long timestamp;
    public final Object data;
    public final int kind;
    public final Object target;

    /**
     * Argument order is target, data, timestamp, kind.
     */
    public CaptureCompletionTask(Object obj, Object obj2, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.data = obj2;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.data;
        long j = this.timestamp;
        switch (this.kind) {
            case 0:
                R.p_2 captureCallback = (R.p_2) obj;
                CameraCaptureSession session = (CameraCaptureSession) obj2;
                ((w.p_2) captureCallback).a.onCaptureSequenceCompleted(session, -1, j);
                break;
            case 1:
                ((E.f0_2) obj).t((E.i0_2) obj2, j);
                break;
            default:
                o1.u_2 listener = ((E_2) obj).b;
                String tag = i1.E_2.a;
                o1.y_2 player = listener.a;
                p1.d_2 analytics = player.r;
                p1.a_2 eventTime = analytics.S();
                // Event 26 is always logged. The second dispatch happens only when data is the
                // same object as player.g1, compared by reference.
                analytics.T(eventTime, 26, new p1.b_2(eventTime, obj2, j));
                if (player.g1 == obj2) {
                    player.m.e(26, new o1.j_2(4));
                }
                break;
        }
    }
}
