package app.background;

/**
 * The value that BooleanProvider reads; it may change after the provider is made.
 */
public final class SourceHolder {
    public Object value;

    public SourceHolder(Object value) {
        this.value = value;
    }
}
