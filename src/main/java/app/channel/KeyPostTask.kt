package app.channel

import com.cylenia.watch.MainActivity

/**
 * Sends one remote action string to the Dart side over the remote-keys channel. [kind] names the
 * post site: 0 a held dpad key, 1 a dpad tap, 2 a mapped key.
 */
class KeyPostTask(
    val activity: MainActivity,
    val action: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        activity.secondaryChannel?.invokeMethod("remoteKey", action, null)
    }
}
