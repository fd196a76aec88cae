/*
 * Posts a LogBatch through MultiHandler over a TransportBackend to a local HttpServer and checks
 * the returned SendResponse. server() binds a loopback port chosen by the system, records each
 * gunzipped request body, and replies with the given status, optional header and body. send()
 * builds a URL to that server's /log path and wraps it with the batch and key in a q_2 request.
 */
package handlers

import android.support.v4.media.session.q_2
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.zip.GZIPInputStream
import logs.LogBatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.TransportBackend

@RunWith(RobolectricTestRunner::class)
class SendRequestTest {
    private val bodies = ArrayList<String>()

    private fun server(status: Int, header: Pair<String, String>? = null, body: String = "") =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                bodies.add(GZIPInputStream(exchange.requestBody).reader().readText())
                header?.let { exchange.responseHeaders.add(it.first, it.second) }
                // A length of -1 tells HttpServer there is no response body. Otherwise the length
                // is the body's character count, which equals its byte count only for ASCII text.
                exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }

    private fun send(server: HttpServer, batch: LogBatch): SendResponse {
        val url = URL("http", server.address.hostString, server.address.port, "/log")
        return MultiHandler(TransportBackend(5000), 0).sendRequest(q_2(url, batch, "key"))
    }

    @Test
    fun batchIsPostedGzippedAndTheWaitIsRead() {
        // The wait arrives as the JSON string "1500" and must be read as 1500L in
        // nextRequestMillis.
        val server = server(200, body = """{"nextRequestWaitMillis":"1500"}""")
        try {
            val response = send(server, LogBatch(listOf(mapOf("source" to "app", "events" to listOf(1, 2)))))
            assertEquals(200 to 1500L, response.code to response.nextRequestMillis)
            // The batch goes out wrapped as {"logRequest":[...]}, with each entry serialized as
            // JSON.
            assertEquals("""{"logRequest":[{"source":"app","events":[1,2]}]}""", bodies.single())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun redirectsAndFailuresComeBackAsCodes() {
        val server = server(302, "Location" to "http://backend.invalid/next")
        try {
            val redirect = send(server, LogBatch(emptyList()))
            // A 302 comes back as a code, with the Location header as redirectUrl, rather than
            // being followed.
            assertEquals(302 to "http://backend.invalid/next", redirect.code to redirect.redirectUrl.toString())
            // The server always answers 302, so this 400 comes from the sending side for a batch
            // entry that is a bare Any.
            assertEquals(400, send(server, LogBatch(listOf(Any()))).code)
        } finally {
            server.stop(0)
        }
        // After the server stops, the connection fails, and the failure comes back as code 500
        // instead of an exception.
        assertEquals(500, send(server, LogBatch(emptyList())).code)
    }
}
