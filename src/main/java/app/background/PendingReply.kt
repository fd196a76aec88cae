package app.background

/** Waits for one reply from the Dart side and keeps it; [kind] names the call that waits. */
class PendingReply(@JvmField val kind: Int) : (Any?) -> Unit {
    @JvmField
    var reply: Any? = null

    @JvmField
    var answered = false

    override fun invoke(result: Any?) {
        reply = result
        answered = true
    }
}
