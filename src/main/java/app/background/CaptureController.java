package app.background;

/**
 * Keeps the capture mode that ZoomUpdateCoroutine derives; refresh hands a changed mode on.
 */
public final class CaptureController {
    public final Object lock = new Object();
    public final Runnable onRefresh;
    public int captureMode = 1;

    public CaptureController(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void refresh() {
        this.onRefresh.run();
    }
}
