package app.channel

/** Two resources held as one value; LruMap closes both halves when it evicts the pair. */
open class CloseablePair(
    val first: AutoCloseable,
    val second: AutoCloseable,
)
