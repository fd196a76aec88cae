/*
 * Holds an atomic video usage counter that reset sets back to zero. Each reset is logged only when
 * k4.e accepts the CXCP tag, and attach does nothing.
 */
package app.background;

import android.util.Log;

import kotlinx.atomicfu.AtomicFU;
import kotlinx.atomicfu.AtomicInt;

import v5.k4;

public final class VideoUsageTracker implements ResettableControl {

    public final AtomicInt videoUsage = AtomicFU.atomic(0);

    @Override
    public final void attach(ControlTarget target) {
    }

    @Override
    public final void reset() {
        videoUsage.setValue(0);
        if (k4.e("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
