/*
 * Handles UShortArray values as a run of inline short elements, viewing the unsigned array's
 * storage as a ShortArray on both paths so that values travel as raw 16-bit shorts.
 * ShortArrayBuilder gathers the decoded shorts and wraps them back into a UShortArray.
 */
package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Serializer for [UShortArray] values, reading and writing each element inline as a short.
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class UShortArraySerializer(
    elementSerializers: KSerializer<UShort>
) : PrimitiveArraySerializer<UShort, UShortArray, ShortArrayBuilder>(elementSerializers) {
    companion object {
        @JvmField
        val instance = UShortArraySerializer(UShortSerializer)
    }

    override fun UShortArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ShortArrayBuilder
    ) {
        builder.apply {
            // The value is read as a signed short, so 65535 arrives as -1 and becomes 65535 again
            // when the builder wraps its buffer with asUShortArray.
            val element = decoder.decodeInlineElement(descriptor, index).decodeShort()
            grow()
            data[size++] = element
        }
    }

    override fun UShortArray.toBuilder(): ShortArrayBuilder {
        val loadBuffer = asShortArray()
        return ShortArrayBuilder().apply {
            data = loadBuffer
            size = loadBuffer.size
            // Ensure room for at least 10 elements.
            ensureCapacity(10)
        }
    }

    override fun empty(): UShortArray = UShortArray(0)

    override fun writeContent(
        encoder: CompositeEncoder,
        content: UShortArray,
        size: Int
    ) {
        // asShortArray shares storage with content, so no copy is made before encoding.
        val loadBuffer = content.asShortArray()
        repeat(size) { index ->
            val element = loadBuffer[index]
            encoder.encodeInlineElement(descriptor, index).encodeShort(element)
        }
    }
}
