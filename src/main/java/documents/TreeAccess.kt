package documents

import android.content.Context
import app.channel.LruMap
import app.channel.OpenFile
import app.codec.arrays.ArraysToken

/** Access to the document trees the user granted, and the documents opened from them. */
class TreeAccess(val context: Context) {
    /** Open documents by uri, reused by consecutive chunk reads; the 4 most recently read stay open. */
    @Suppress("UNCHECKED_CAST")
    val handles = LruMap(ArraysToken()) as MutableMap<String, OpenFile>

    /** Whether a persisted read grant covers exactly this tree uri. */
    fun hasGrant(tree: String): Boolean =
        context.contentResolver.persistedUriPermissions.any { it.isReadPermission && it.uri.toString() == tree }
}
