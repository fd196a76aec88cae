package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Unit] that delegates all work to an underlying serializer.
 */
internal class UnitSerializer : KSerializer<Unit> {

    /** Underlying serializer that does the actual encoding and decoding. */
    private val actualImpl = PrimitiveArrayAdapter()

    /**
     * Taken from the adapter, so this serializer reports the same shape the adapter encodes and
     * decodes.
     */
    override val descriptor: SerialDescriptor
        get() = actualImpl.descriptor

    override fun serialize(encoder: Encoder, value: Unit) =
        actualImpl.serialize(encoder, value)

    /**
     * The adapter's result is discarded. Unit is returned whatever was decoded.
     */
    override fun deserialize(decoder: Decoder): Unit {
        actualImpl.deserialize(decoder)
        return Unit
    }

    companion object {
        /**
         * A single shared instance.
         */
        @JvmField
        val instance = UnitSerializer()
    }
}
