package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills a descriptor while it is built: kind 12 gives a polymorphic serializer's "type" and
 * "value" elements, kind 14 an object serializer's annotations.
 */
public final class BuilderLambda implements Function1<Object, Object> {
    public final Object serializer;
    public final int kind;

    public BuilderLambda(Object serializer, int kind) {
        this.serializer = serializer;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object builder) {
        X8.g_2 descriptor = (X8.g_2) builder;
        if (this.kind == 12) {
            descriptor.elementNames.add("type");
            descriptor.elementNames.add("value");
        } else {
            descriptor.annotations = ((Z8.Z_2) this.serializer).a;
        }
        return Unit.INSTANCE;
    }
}
