package app.codec.arrays

/** Mutable builder for constructing [FloatArray] incrementally. */
internal class FloatArrayBuilder : ArrayBuilder() {

    /** Float buffer — grows on demand. */
    internal var data: FloatArray = FloatArray(0)

    override var size: Int = 0

    /**
     * The copy has exactly size elements, so later writes to data do not reach the returned array.
     */
    override fun build(): FloatArray {
        // Trim to exact size
        return data.copyOf(size)
    }

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            // Grow to 2x current or requested capacity, whichever is larger.
            val newSize = if (capacity < data.size * 2) data.size * 2 else capacity
            data = data.copyOf(newSize)
        }
    }
}
