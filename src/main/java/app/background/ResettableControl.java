package app.background;

/**
 * A control that can be attached to a target and reset to its start state.
 */
public interface ResettableControl {
    void attach(ControlTarget target);

    void reset();
}
