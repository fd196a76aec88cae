package documents

import android.content.Context
import app.channel.OpenFile

/** Access to the document trees the user granted, and the documents opened from them. */
class TreeAccess(val context: Context) {
    /** Open documents by uri, reused by consecutive chunk reads. */
    val handles = HashMap<String, OpenFile>()

    /** Whether a persisted read grant covers exactly this tree uri. */
    fun hasGrant(tree: String): Boolean =
        context.contentResolver.persistedUriPermissions.any { it.isReadPermission && it.uri.toString() == tree }
}
