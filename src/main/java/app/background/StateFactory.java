/*
 * Creates state on invoke. Mode 0 builds a new state from 1.0 and the range's min and max. Any
 * other mode wraps the range's default state in a new androidx.lifecycle holder.
 */
package app.background;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0<Object> {
    public final int mode;
    public final StateRange source;

    public StateFactory(StateRange source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                StateRange range = this.source;
                w.S_2 state = new w.S_2(1.0f, range.minValue, range.maxValue);
                return state;
            default:
                // defaultState is read at invoke time, so the holder starts from whatever state
                // exists then.
                androidx.lifecycle.H_2 liveState = new androidx.lifecycle.H_2((w.S_2) this.source.defaultState.getValue());
                return liveState;
        }
    }
}
