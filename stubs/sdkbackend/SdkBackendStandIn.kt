/*
 * Stand-in for the SDK's backend (the server behind app.api.SdkRemoteService and EventUploadService),
 * which can't be had: one local HTTP server on 127.0.0.1. The licence server part refuses every
 * request for a licence or configuration (v3/config and the ESP settings, /esp) with 403, the answer
 * CallHome reads as a revoked licence; it hands out no licence. The other calls (events, priority
 * events, logbook, consent, sensor data, push register/deregister, v2/mot) are stored as they
 * arrive and answered as the SDK reads them: an empty 200, and for v2/mot the mode of transport
 * worked out from the uploaded track's speeds. Point the SDK at it with the system property
 * "sdk.serverUrl" (app.api.ApiClient).
 */
package stubs.sdkbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.json.JSONArray

class SdkBackendStandIn : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val received = Collections.synchronizedMap(LinkedHashMap<String, MutableList<String>>())

    /** The value for "sdk.serverUrl". */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimStart('/')
            val body = exchange.requestBody.readBytes().decodeToString()
            received.getOrPut(path) { Collections.synchronizedList(ArrayList()) }.add(body)
            when (path) {
                "v3/config", "esp" -> respond(exchange, 403, """{"message":"No licence for this installation"}""")
                "v2/mot" -> respond(exchange, 200, """{"mot":${modeOfTransport(JSONArray(body))}}""")
                "events", "priorityevents", "logbook", "consent", "sensordata", "push/register", "push/deregister" ->
                    respond(exchange, 200, "")
                else -> respond(exchange, 404, "")
            }
        }
        server.start()
    }

    /** The bodies posted to a path (such as "events" or "v3/config"), oldest first. */
    fun received(path: String): List<String> = received[path]?.toList() ?: emptyList()

    override fun close() = server.stop(0)

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /**
     * TransportMode's ordinal for a track from the median speed of its points (m/s): a walking pace
     * or no speed is Unknown (0), up to 8 m/s Bike (2), up to 70 m/s Car (1), faster Airplane (4).
     */
    private fun modeOfTransport(points: JSONArray): Int {
        val speeds = (0 until points.length()).map { points.getJSONObject(it).optDouble("speed", -1.0) }.filter { it >= 0 }.sorted()
        if (speeds.isEmpty()) return 0
        val median = speeds[speeds.size / 2]
        return when {
            median < 2.5 -> 0
            median < 8.0 -> 2
            median < 70.0 -> 1
            else -> 4
        }
    }
}
