package app.background;

import kotlin.jvm.functions.Function1;

/**
 * Empty abstract base; subclasses must supply invoke from Function1.
 */
public abstract class BaseCallback implements Function1<Object, Object> {}
