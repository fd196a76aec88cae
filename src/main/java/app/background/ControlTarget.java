package app.background;

/**
 * What a ResettableControl is attached to.
 */
public interface ControlTarget {
}
