package app.channel

/** A document-tree request that can't be served; answered to Dart as a "saf" error. */
class SafException(message: String) : Exception(message)
