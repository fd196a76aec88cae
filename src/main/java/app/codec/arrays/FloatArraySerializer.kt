/*
 * Turns FloatArray values into float elements of a composite encoding and back, with
 * FloatArrayBuilder collecting decoded floats. writeContent emits the first size elements by
 * index, and readElement appends one decoded float at the builder's current size.
 */
package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Serializer for [FloatArray] values, reading and writing each element as a float.
 */
internal class FloatArraySerializer(
    elementSerializers: KSerializer<Float>
) : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(elementSerializers) {
    companion object {
        @JvmField
        val instance = FloatArraySerializer(FloatSerializer)
    }

    override fun FloatArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: FloatArrayBuilder
    ) {
        builder.apply {
            val element = decoder.decodeFloatElement(descriptor, index)
            grow()
            data[size++] = element
        }
    }

    /**
     * The builder adopts the given array as its buffer without copying, and ensureCapacity(10)
     * replaces that buffer only when it holds fewer than 10 elements. For example, 3 elements
     * become a 10-slot copy and 6 become a 12-slot copy, while 12 elements stay in the original
     * array.
     */
    override fun FloatArray.toBuilder(): FloatArrayBuilder {
        return FloatArrayBuilder().apply {
            data = this@toBuilder
            size = this@toBuilder.size
            // Ensure room for at least 10 elements.
            ensureCapacity(10)
        }
    }

    override fun empty(): FloatArray = FloatArray(0)

    override fun writeContent(
        encoder: CompositeEncoder,
        content: FloatArray,
        size: Int
    ) {
        repeat(size) { index ->
            val element = content[index]
            encoder.encodeFloatElement(descriptor, index, element)
        }
    }
}
