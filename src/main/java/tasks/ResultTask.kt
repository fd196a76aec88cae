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
        val answer: (MethodChannel.Result) -> Unit = try {
            val value = operation();
            { it.success(value) }
        } catch (e: SafException) {
            { it.error("saf", e.message, null) }
        } catch (e: Exception) {
            { it.error("internal", e.toString(), null) }
        }
        service.mainHandler.post { answer(reply) }
    }
}
