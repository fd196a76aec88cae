package app.codec.arrays

/** Marker argument of LruMap's default constructor; it carries nothing. */
class ArraysToken
