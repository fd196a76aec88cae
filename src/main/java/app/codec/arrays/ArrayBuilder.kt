package app.codec.arrays

/** Growing buffer of a primitive array; size counts the elements written so far. */
internal abstract class ArrayBuilder {
    abstract var size: Int

    /** The array of exactly size elements. */
    abstract fun build(): Any

    abstract fun ensureCapacity(capacity: Int)

    /** Makes room for one more element. */
    fun grow() = ensureCapacity(size + 1)
}
