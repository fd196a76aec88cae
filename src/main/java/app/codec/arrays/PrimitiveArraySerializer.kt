package app.codec.arrays

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeCollection

/** Serializes a primitive array as a list of its elements, read into a builder of type [B]. */
internal abstract class PrimitiveArraySerializer<E, A, B : ArrayBuilder>(
    elementSerializer: KSerializer<E>
) : KSerializer<A> {
    final override val descriptor: SerialDescriptor = ListSerializer(elementSerializer).descriptor

    protected abstract fun A.collectionSize(): Int

    protected abstract fun A.toBuilder(): B

    protected abstract fun empty(): A

    protected abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B)

    protected abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)

    override fun serialize(encoder: Encoder, value: A) {
        val size = value.collectionSize()
        encoder.encodeCollection(descriptor, size) { writeContent(this, value, size) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): A {
        val builder = empty().toBuilder()
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                val size = decodeCollectionSize(descriptor)
                builder.ensureCapacity(size)
                repeat(size) { readElement(this, it, builder) }
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    readElement(this, index, builder)
                }
            }
        }
        return builder.build() as A
    }
}
