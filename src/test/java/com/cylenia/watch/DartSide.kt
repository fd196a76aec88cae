package com.cylenia.watch

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.shadows.ShadowLooper

/** Plays the Dart side of the stand-in engine's channels in tests. */
class DartSide(val engine: FlutterEngine) {
    /** What native code sent to the Dart side, per channel: (method, arguments). */
    val received = HashMap<String, MutableList<Pair<String, Any?>>>()

    /** Records every call native code makes on [channel] and answers it with [answer]. */
    fun listen(channel: String, answer: Any? = null) {
        MethodChannel(engine.dartExecutor.dartSide(), channel).setMethodCallHandler { call, result ->
            received.getOrPut(channel) { ArrayList() }.add(call.method to call.arguments)
            result.success(answer)
        }
    }

    /** Calls [method] on [channel] as Dart would, runs the main looper, and returns the reply. */
    fun call(channel: String, method: String, args: Any? = null): Reply {
        val reply = Reply()
        MethodChannel(engine.dartExecutor.dartSide(), channel).invokeMethod(method, args, reply)
        ShadowLooper.idleMainLooper()
        return reply
    }

    companion object {
        /** Runs the main looper until [done] holds, while other threads do their part (10 s at most). */
        fun awaitMain(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                Thread.sleep(5)
                ShadowLooper.idleMainLooper()
            }
        }
    }

    class Reply : MethodChannel.Result {
        var count = 0
        var value: Any? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        var notImplemented = false

        override fun success(result: Any?) {
            count++
            value = result
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            count++
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        override fun notImplemented() {
            count++
            notImplemented = true
        }
    }
}
