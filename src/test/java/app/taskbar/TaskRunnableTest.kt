/*
 * Runs TaskRunnable in three forms: mode 1 forwards a visited-history update to the Dart side of
 * the WebView client channel, mode 2 makes an HTTP request and reports the status to a listener,
 * and the four-argument form attaches a media metrics session to a player.
 */
package app.taskbar

import android.media.metrics.LogSessionId
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import com.vungle.ads.internal.network.q_2
import com.vungle.ads.internal.network.r_2
import io.flutter.embedding.engine.FlutterEngine
import metrics.PlaybackSessionWrapper
import metrics.PlayerListenerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerHolder
import webview.ApiRegistrar
import webview.WebViewClientApi
import webview.WebViewClientWrapper
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun visitedHistoryReachesTheDartSide() {
        val engine = FlutterEngine(app)
        var sent: Any? = null
        // Records the message and replies with an empty list so the Dart-side call completes.
        engine.dartExecutor.dartSide().setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory") { message, reply ->
            sent = message
            reply.reply(emptyList<Any>())
        }
        val client = WebViewClientWrapper(WebViewClientApi(ApiRegistrar(engine.dartExecutor)))
        val webView = WebView(app)
        TaskRunnable(client, webView, "https://x.org/", true, 1).run()
        // The message holds the client, the view, the URL and the boolean, in that order.
        assertEquals(listOf(client, webView, "https://x.org/", true), sent)
    }

    @Test
    fun networkCallReportsTheStatus() {
        // Port 0 lets the system pick a free loopback port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var method: String? = null
        server.createContext("/ping") { exchange ->
            method = exchange.requestMethod
            // A length of -1 sends the 204 with no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        var status = 0
        try {
            // a stores the response code and b stores -1, so a failed request can't pass as 204.
            val listener = object : q_2 {
                override fun a(responseCode: Int) { status = responseCode }
                override fun b(error: Exception) { status = -1 }
            }
            TaskRunnable(r_2(2000), listener, "http://${server.address.hostString}:${server.address.port}/ping", true, 2).run()
        } finally {
            server.stop(0)
        }
        assertEquals(204, status)
        assertEquals("POST", method)
    }

    @Test
    fun mediaMetricsSessionIdIsSetOnce() {
        val player = PlayerHolder()
        val id = PlayerListenerHolder()
        TaskRunnable(app, true, player, id).run()
        // Exactly one listener is added; its session id is the one the holder received, and it is
        // a real id rather than LOG_SESSION_ID_NONE.
        val session = (player.analytics.listeners.single() as PlaybackSessionWrapper).session
        assertEquals(session.sessionId, id.sessionHolder.logSessionId)
        assertNotEquals(LogSessionId.LOG_SESSION_ID_NONE, id.sessionHolder.logSessionId)
    }
}
