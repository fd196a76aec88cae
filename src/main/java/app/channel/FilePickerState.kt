package app.channel

import android.app.Activity
import io.flutter.plugin.common.MethodChannel

/** The folder picker's state: the pending Dart result and the tree picked before. */
class FilePickerState(val context: Activity) {
    var result: MethodChannel.Result? = null
    var lastUri: String? = null
}
