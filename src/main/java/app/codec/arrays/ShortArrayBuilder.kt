package app.codec.arrays

/** Mutable builder for constructing [UShortArray] incrementally; holds the raw short storage. */
@OptIn(ExperimentalUnsignedTypes::class)
internal class ShortArrayBuilder : ArrayBuilder() {

    /** Short buffer — grows on demand. */
    internal var data: ShortArray = ShortArray(0)

    override var size: Int = 0

    /**
     * The copy has exactly size elements. The short bits are read as unsigned, so -1 becomes
     * 65535.
     */
    override fun build(): UShortArray {
        // Trim to exact size, wrap as UShortArray
        return data.copyOf(size).asUShortArray()
    }

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            // Grow to 2x current or requested capacity, whichever is larger.
            val newSize = if (capacity < data.size * 2) data.size * 2 else capacity
            data = data.copyOf(newSize)
        }
    }
}
