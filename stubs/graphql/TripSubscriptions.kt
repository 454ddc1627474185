/*
 * Part of the GraphQL stand-in (see GraphqlStandIn.kt): the subscription endpoint. A WebSocket
 * server on this machine speaking the "graphql-ws" protocol that Apollo's SubscriptionWsProtocol
 * uses (connection_init/ack, start, data, stop). Each started subscription gets, as a "data"
 * message, every trip that a mutation changes.
 */
package stubs.graphql

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * Serves graphql-ws subscriptions on a loopback WebSocket: each client's thread answers the
 * upgrade and reads frames, started subscriptions join a shared list that changed() sends trips
 * to, and a closed connection's entries leave it.
 */
internal class TripSubscriptions(private val standIn: GraphqlStandIn) : AutoCloseable {
    private val socket = ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))
    private val started = CopyOnWriteArrayList<Started>()

    private class Started(val output: OutputStream, val id: String, val query: String)

    val port: Int
        get() = socket.localPort

    init {
        thread(isDaemon = true, name = "graphql-ws") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { connection(client) }; client.close() }
            }
        }
    }

    /** Sends [trip] to every started subscription. */
    fun changed(trip: JSONObject) {
        for (subscription in started) {
            val answer = standIn.subscriptionAnswer(subscription.query, trip)
            runCatching { send(subscription.output, JSONObject().put("id", subscription.id).put("type", "data").put("payload", answer)) }
        }
    }

    override fun close() = socket.close()

    private fun connection(client: Socket) {
        val input = DataInputStream(client.getInputStream())
        val output = client.getOutputStream()
        val headers = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }.toList()
        val key = headers.first { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }.substringAfter(':').trim()
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
        output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
            "Sec-WebSocket-Accept: $accept\r\nSec-WebSocket-Protocol: graphql-ws\r\n\r\n").toByteArray())
        output.flush()
        try {
            while (true) {
                val (opcode, payload) = frame(input)
                when (opcode) {
                    // A close frame ends the connection without sending back the close frame that
                    // RFC 6455 has a server answer with.
                    8 -> return
                    9 -> synchronized(output) { output.write(byteArrayOf(0x8A.toByte(), payload.size.toByte()) + payload) }
                    1 -> message(output, JSONObject(payload.decodeToString()))
                }
            }
        } finally {
            started.removeAll { it.output === output }
        }
    }

    private fun message(output: OutputStream, message: JSONObject) {
        // Other message types, such as connection_terminate, are ignored, whereas a graphql-ws
        // server closes the connection on it.
        when (message.getString("type")) {
            "connection_init" -> send(output, JSONObject().put("type", "connection_ack"))
            "start" -> {
                started += Started(output, message.getString("id"), message.getJSONObject("payload").getString("query"))
                println("[graphql] subscription ${message.getJSONObject("payload").optString("operationName")}")
            }
            "stop" -> {
                started.removeAll { it.output === output && it.id == message.getString("id") }
                send(output, JSONObject().put("id", message.getString("id")).put("type", "complete"))
            }
        }
    }

    /** Reads one client frame (always masked): its opcode and unmasked payload. */
    private fun frame(input: DataInputStream): Pair<Int, ByteArray> {
        val opcode = input.readUnsignedByte() and 0x0F
        val second = input.readUnsignedByte()
        val length = when (val short = second and 0x7F) {
            126 -> input.readUnsignedShort().toLong()
            127 -> input.readLong()
            else -> short.toLong()
        }
        val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
        val payload = ByteArray(length.toInt()).also { input.readFully(it) }
        return opcode to ByteArray(payload.size) { (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
    }

    private fun send(output: OutputStream, message: JSONObject) {
        val payload = message.toString().toByteArray()
        val header = when {
            payload.size < 126 -> byteArrayOf(0x81.toByte(), payload.size.toByte())
            payload.size < 65536 -> byteArrayOf(0x81.toByte(), 126, (payload.size shr 8).toByte(), payload.size.toByte())
            else -> byteArrayOf(0x81.toByte(), 127) + ByteArray(8) { (payload.size.toLong() shr (56 - 8 * it)).toByte() }
        }
        synchronized(output) {
            output.write(header + payload)
            output.flush()
        }
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
