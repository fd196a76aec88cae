/*
 * Runnable that carries a target, a data object and a timestamp, and forwards them when run to one
 * of three receivers chosen by kind. Kind 0 reports a completed capture sequence on a camera
 * session, with -1 as the sequence id. Kind 1 passes the data and timestamp to the target's t
 * method. Any other kind logs analytics event 26 and may also notify listeners.
 */
package app.background;

import I1.E_2;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCompletionTask implements Runnable {
    public final long timestamp;
    public final Object data;
    public final int kind;
    public final Object target;

    public CaptureCompletionTask(Object target, Object data, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects the target to be the capture callback and the data to be a
                // CameraCaptureSession; other types throw ClassCastException here.
                R.p_2 captureCallback = (R.p_2) target;
                CameraCaptureSession session = (CameraCaptureSession) data;
                ((w.p_2) captureCallback).a.onCaptureSequenceCompleted(session, -1, timestamp);
                break;
            case 1:
                ((E.f0_2) target).t((E.i0_2) data, timestamp);
                break;
            default:
                o1.u_2 listener = ((E_2) target).b;
                o1.y_2 player = listener.a;
                p1.d_2 analytics = player.r;
                p1.a_2 eventTime = analytics.S();
                analytics.T(eventTime, 26, new p1.b_2(eventTime, data, timestamp));
                // This is an identity check, not equals: listeners get event 26 only when data is
                // the very object held in player.g1.
                if (player.g1 == data) {
                    player.m.e(26, new o1.j_2(4));
                }
                break;
        }
    }
}
