package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A UShort as an inline short; hands on to kotlinx-serialization's own, whose descriptor formats
 * know as unsigned (JSON then writes 65535, not -1).
 */
internal object UShortSerializer : KSerializer<UShort> by UShort.serializer()
