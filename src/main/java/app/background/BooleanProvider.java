/*
 * Computes a value on each invoke. Mode 0 returns a one-element list holding the source holder
 * itself. Any other mode returns the result of E.r_2.c applied to the holder's current value.
 */
package app.background;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class BooleanProvider implements Function0<Object> {
    public final int mode;
    public final SourceHolder source;

    public BooleanProvider(SourceHolder source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CollectionsKt.listOf(this.source);
            default:
                return E.r_2.c(this.source.value);
        }
    }
}
