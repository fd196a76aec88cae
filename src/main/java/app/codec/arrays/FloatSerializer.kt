package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** A float as a primitive; hands on to kotlinx-serialization's own. */
internal object FloatSerializer : KSerializer<Float> by Float.serializer()
