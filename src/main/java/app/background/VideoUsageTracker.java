package app.background;

import android.util.Log;

import v5.h4_2;
import v5.k4;

public final class VideoUsageTracker implements ResettableControl {

    public final K8.b_2 videoUsage = h4_2.b(0);

    /**
     * Does nothing, so reset works without a target being attached.
     */
    @Override
    public final void attach(ControlTarget target) {
    }

    @Override
    public final void reset() {
        videoUsage.a = 0;
        // Logs only when k4.e accepts the tag; the count is reset either way.
        if (k4.e("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
