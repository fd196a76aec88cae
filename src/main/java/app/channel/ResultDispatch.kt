package app.channel

import io.flutter.plugin.common.MethodChannel

/** Answers [result] with [value] on the thread that runs it; posted to the main thread. */
class ResultDispatch(
    val result: MethodChannel.Result,
    val value: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        result.success(value)
    }
}
