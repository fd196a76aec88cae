package app.background;

/**
 * A value range whose default state and live state are built by StateFactory on first use.
 */
public final class StateRange {
    public final float minValue;
    public final float maxValue;
    public final kotlin.Lazy defaultState = kotlin.LazyKt.lazy(new StateFactory(this, 0));
    public final kotlin.Lazy liveState = kotlin.LazyKt.lazy(new StateFactory(this, 1));

    public StateRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
