package app.background;

/**
 * Empty abstract base; subclasses must supply invoke from y8.l_2.
 */
public abstract class BaseCallback implements y8.l_2 {}
