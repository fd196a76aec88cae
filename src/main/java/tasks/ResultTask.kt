package tasks

import app.channel.SafException
import com.cylenia.watch.PhoneServerService
import io.flutter.plugin.common.MethodChannel

/** Runs [operation] on the calling (I/O) thread and answers [reply] on the service's main thread. */
class ResultTask(
    val operation: () -> Any?,
    val service: PhoneServerService,
    val reply: MethodChannel.Result,
    val kind: Int,
) : Runnable {
    override fun run() {
        val outcome = runCatching(operation)
        service.mainHandler.post {
            outcome.fold({ reply.success(it) }) { e ->
                if (e is SafException) reply.error("saf", e.message, null) else reply.error("internal", e.toString(), null)
            }
        }
    }
}
