package app.channel

import android.os.ParcelFileDescriptor
import java.nio.channels.FileChannel

/** An open document: its descriptor and the channel read from it; LruMap closes the channel first. */
class OpenFile(val descriptor: ParcelFileDescriptor, val channel: FileChannel) : CloseablePair(descriptor, channel)
