package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Encodes Unit as an empty object; hands on to kotlinx-serialization's own. */
internal class PrimitiveArrayAdapter : KSerializer<Unit> by Unit.serializer()
