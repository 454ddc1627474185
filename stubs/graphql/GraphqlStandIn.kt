/*
 * Stand-in for the app's GraphQL API (the operations under com/miridex/graphql), which has no
 * published server. It is not a rebuild of that service: one local HTTP server, started by the
 * start command and by tests, that executes the documents the app sends (operations, fragments,
 * variables) against an in-memory store seeded from seed.json beside this file. Each root field
 * that the build's code asks for has a resolver that reads or changes the store, so a mutation
 * shows in a later query. Point the app at it with the system properties "graphql.serverUrl" and
 * "graphql.webSocketUrl" (see GraphqlApiImpl). Phone verification codes, which the real service
 * sends by SMS, are kept in [sentCodes], one text each in the order sent, and printed.
 */
package stubs.graphql

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class GraphqlStandIn(seed: File = File("stubs/graphql/seed.json")) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The store: user, trips, fleets, messages, vacations, workSchedule, forms, attachments, appUpdateInfo. */
    val store: JSONObject = relativeDates(JSONObject(seed.readText())) as JSONObject

    /** The SMS texts "sent" for phone verification, in the order sent: phone number and code. */
    val sentCodes: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())
    private val verifications = HashMap<String, JSONObject>()
    private val subscriptions = TripSubscriptions(this)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/graphql"

    val webSocketUrl: String
        get() = "ws://127.0.0.1:${subscriptions.port}/graphql"

    init {
        // A server whose minimum app version is another: -Dgraphql.minimumAppVersion=major.minor.patch
        System.getProperty("graphql.minimumAppVersion")?.let { setMinimumAppVersion(it) }
        server.createContext("/graphql") { exchange -> serve(exchange) }
        server.start()
    }

    /** Sets the minimum Android app version that appUpdateInfo answers ("8.0.0"). */
    fun setMinimumAppVersion(version: String) {
        val (major, minor, patch) = version.split('.').map(String::toInt)
        store.getJSONObject("appUpdateInfo").getJSONObject("androidAppVersions")
            .put("minimumVersion", JSONObject().put("major", major).put("minor", minor).put("patch", patch))
    }

    /** Points the app's GraphQL client at this server. */
    fun pointAppHere() {
        System.setProperty("graphql.serverUrl", url)
        System.setProperty("graphql.webSocketUrl", webSocketUrl)
    }

    override fun close() {
        server.stop(0)
        subscriptions.close()
    }

    private fun serve(exchange: HttpExchange) {
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val body = exchange.requestBody.readBytes()
        val request: JSONObject
        val files = HashMap<String, Pair<String, Int>>()
        if (contentType.startsWith("multipart/form-data")) {
            // GraphQL multipart request: "operations", "map", then one part per file
            val parts = multipart(body, contentType.substringAfter("boundary=").trim('"'))
            request = JSONObject(parts.getValue("operations").second.decodeToString())
            val map = JSONObject(parts.getValue("map").second.decodeToString())
            for (key in map.keys()) {
                val (fileName, bytes) = parts.getValue(key)
                for (path in map.getJSONArray(key).let { a -> (0 until a.length()).map { a.getString(it) } }) {
                    files[path.removePrefix("variables.")] = fileName to bytes.size
                }
            }
        } else {
            request = JSONObject(body.decodeToString())
        }
        val variables = request.optJSONObject("variables") ?: JSONObject()
        files.forEach { (name, file) -> variables.put(name, JSONObject().put("fileName", file.first).put("size", file.second)) }
        val answer = synchronized(store) { execute(request.getString("query"), request.optString("operationName", ""), variables) }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Runs one operation of [query]; a resolver's failure becomes the answer's error, with no data. */
    fun execute(query: String, operationName: String, variables: JSONObject): JSONObject {
        val document = Parser(query).document()
        // When no operation name is given, the first operation runs even if the document holds
        // several. GraphQL rejects that case with an error.
        val operation = document.operations.firstOrNull { operationName.isEmpty() || it.name == operationName }
            ?: return error("Unknown operation $operationName")
        return try {
            val data = JSONObject()
            for (field in document.fields(operation.selections, null)) {
                val args = field.arguments.mapValues { resolveValue(it.value, variables) }
                data.put(field.responseKey, document.complete(resolve(field.name, args), field.selections, field.name))
            }
            println("[graphql] ${operation.type} ${operation.name}")
            JSONObject().put("data", data)
        } catch (e: GraphqlError) {
            println("[graphql] ${operation.type} ${operation.name}: ${e.message}")
            error(e.message!!)
        }
    }

    private fun error(message: String) = JSONObject().put("errors", JSONArray().put(JSONObject().put("message", message)))

    private fun resolveValue(value: Any?, variables: JSONObject): Any? = when (value) {
        is Variable -> variables.opt(value.name)?.takeUnless { it == JSONObject.NULL }
        is List<*> -> JSONArray(value.map { resolveValue(it, variables) })
        is Map<*, *> -> JSONObject(value.mapKeys { it.key as String }.mapValues { resolveValue(it.value, variables) })
        else -> value
    }

    private val user get() = store.getJSONObject("user")
    private val trips get() = store.getJSONArray("trips")

    private fun list(name: String): JSONArray = store.optJSONArray(name) ?: JSONArray().also { store.put(name, it) }

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun trip(uuid: String) = trips.objects().firstOrNull { it.getString("tripUuid") == uuid }
        ?: throw GraphqlError("Trip $uuid not found")

    private fun fleet(key: String) = store.getJSONArray("fleets").objects().firstOrNull { it.getString("fleetId") == key }
        ?: throw GraphqlError("Fleet $key not found")

    private fun vacation(uuid: String) = list("vacations").objects().firstOrNull { it.getString("uuid") == uuid }
        ?: throw GraphqlError("Vacation $uuid not found")

    private fun newestFirst(items: List<JSONObject>, key: String) = items.sortedByDescending { Instant.parse(it.optString(key, "1970-01-01T00:00:00Z")) }

    /** The root fields that the app's operations ask for. */
    private fun resolve(field: String, args: Map<String, Any?>): Any? {
        fun input(name: String) = args[name] as? JSONObject ?: throw GraphqlError("Missing argument $name")
        fun string(name: String) = args[name] as? String ?: throw GraphqlError("Missing argument $name")
        val now = Instant.now().toString()
        return when (field) {
            "appUpdateInfo" -> store.getJSONObject("appUpdateInfo")
            "myFleets" -> store.getJSONArray("fleets")
            "fleet" -> fleet(string("fleetKey"))
            "fleetClientConfiguration" -> fleet(string("fleetKey")).getJSONObject("clientConfiguration")
            "forms" -> fleet(string("fleetKey")).optJSONArray("forms") ?: JSONArray()
            "userTrips" -> {
                val page = args["pagination"] as? JSONObject ?: JSONObject()
                val all = newestFirst(trips.objects(), "startTime")
                val from = page.optInt("offset", 0).coerceAtMost(all.size)
                JSONArray(all.subList(from, (from + page.optInt("limit", all.size)).coerceAtMost(all.size)))
            }
            "pastTrips" -> {
                val since = Instant.parse(string("since"))
                JSONArray(newestFirst(trips.objects(), "startTime")
                    .filter { !Instant.parse(it.getString("startTime")).isBefore(since) }
                    .take(args["limit"] as? Int ?: Int.MAX_VALUE))
            }
            "userTripByTripUuid" -> trip(string("tripUuid"))
            "updateUserTrip" -> {
                val change = input("userTrip")
                val trip = trip(change.getString("tripUuid"))
                for (key in listOf("incognito", "nonScorable", "fleets", "installationHash", "aiNst")) {
                    if (change.has(key)) trip.put(key, change.get(key))
                }
                trip.put("version", trip.optInt("version") + 1)
                subscriptions.changed(trip)
                trip
            }
            "userMessages" -> {
                val filter = input("filter")
                val since = Instant.parse(filter.optString("startTimestamp", "1970-01-01T00:00:00Z"))
                JSONArray(list("messages").objects().filter {
                    val at = Instant.parse(it.getString("timestamp"))
                    at.isAfter(since) || (at == since && it.getInt("version") > filter.getInt("version"))
                })
            }
            "userVacations" -> {
                val filter = args["filter"] as? JSONObject ?: JSONObject()
                val start = filter.optString("start", "").takeIf { it.isNotEmpty() }?.let(Instant::parse)
                val end = filter.optString("end", "").takeIf { it.isNotEmpty() }?.let(Instant::parse)
                JSONArray(list("vacations").objects().filter {
                    (start == null || !Instant.parse(it.getString("endTime")).isBefore(start)) &&
                        (end == null || !Instant.parse(it.getString("startTime")).isAfter(end))
                })
            }
            "createUserVacation" -> JSONObject(input("userVacation").toString()).put("uuid", UUID.randomUUID().toString())
                .also { list("vacations").put(it) }
            "updateUserVacation" -> {
                val change = input("userVacation")
                vacation(change.getString("uuid")).apply { for (key in listOf("startTime", "endTime", "tzName")) put(key, change.get(key)) }
            }
            "deleteUserVacation" -> {
                val gone = vacation(input("userVacation").getString("uuid"))
                list("vacations").remove(list("vacations").objects().indexOf(gone))
                gone
            }
            "userWorkScheduleV2" -> store.opt("workSchedule")
            "updateUserWorkSchedule" -> input("userWorkSchedule").also { store.put("workSchedule", it) }
            "phoneNumberVerificationRequest" -> {
                val phone = string("phone")
                val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                sentCodes += phone to code
                JSONObject().put("verificationSid", "VE" + UUID.randomUUID().toString().replace("-", ""))
                    .put("status", "pending").put("valid", false).put("verifiedPhone", JSONObject.NULL)
                    .put("dateCreated", now).put("dateUpdated", now).put("phone", phone).put("code", code)
                    .also { verifications[it.getString("verificationSid")] = it }
            }
            "phoneNumberVerificationVerify" -> {
                val verification = verifications[string("verificationSid")]?.takeIf { it.getString("phone") == string("phone") }
                    ?: throw GraphqlError("Verification not found")
                if (verification.getString("code") == string("code")) {
                    verification.put("status", "approved").put("valid", true).put("verifiedPhone", verification.getString("phone"))
                    user.put("verifiedPhone", verification.getString("phone"))
                }
                verification.put("dateUpdated", now)
            }
            "validatePhone" -> {
                val verified = user.optString("verifiedPhone", "")
                if (verified.isEmpty() || digits(verified).takeLast(9) != digits(string("phone")).takeLast(9)) {
                    throw GraphqlError("Phone number ${string("phone")} is not verified")
                }
                JSONObject().put("verifiedPhone", verified)
            }
            "formSubmit" -> {
                val form = input("form")
                list("submittedForms").put(form)
                JSONObject().put("uuid", form.getString("uuid"))
            }
            "formAttachmentUpload" -> {
                val attachment = JSONObject().put("uuid", string("uuid")).put("formUuid", string("formUuid"))
                    .put("pageKey", string("pageKey")).put("file", args["file"] ?: throw GraphqlError("No file uploaded"))
                list("attachments").put(attachment)
                attachment
            }
            else -> throw GraphqlError("Cannot query field \"$field\"")
        }
    }

    private fun digits(phone: String) = phone.filter { it.isDigit() }

    /** Subscriptions ask for their root field here (userTripChanged) and get the changed trip. */
    internal fun subscriptionAnswer(query: String, trip: JSONObject): JSONObject {
        val document = Parser(query).document()
        val data = JSONObject()
        for (field in document.fields(document.operations.first().selections, null)) {
            data.put(field.responseKey, document.complete(trip, field.selections, field.name))
        }
        return JSONObject().put("data", data)
    }

    private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
            name to (fileName to content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    private companion object {
        val RELATIVE = Regex("now(([+-]\\d+[dhm])*)")

        /** Seed dates written as "now-2d+8h" are taken from the server's start. */
        fun relativeDates(value: Any?): Any? = when (value) {
            is JSONObject -> value.apply { keys().asSequence().toList().forEach { put(it, relativeDates(get(it))) } }
            is JSONArray -> value.apply { (0 until length()).forEach { put(it, relativeDates(get(it))) } }
            is String -> RELATIVE.matchEntire(value)?.let { match ->
                Regex("([+-]\\d+)([dhm])").findAll(match.groupValues[1]).fold(Instant.now()) { at, step ->
                    val amount = step.groupValues[1].toLong()
                    at.plus(when (step.groupValues[2]) { "d" -> Duration.ofDays(amount); "h" -> Duration.ofHours(amount); else -> Duration.ofMinutes(amount) })
                }.toString()
            } ?: value
            else -> value
        }
    }
}

/** A failure that the answer reports in its "errors". */
class GraphqlError(message: String) : Exception(message)

internal class Variable(val name: String)

internal class Field(val responseKey: String, val name: String, val arguments: Map<String, Any?>, val selections: List<Any>)

internal class FragmentSpread(val name: String)

internal class InlineFragment(val typeCondition: String?, val selections: List<Any>)

internal class Operation(val type: String, val name: String, val selections: List<Any>)

internal class Document(val operations: List<Operation>, val fragments: Map<String, Pair<String, List<Any>>>) {
    /** The fields of [selections] for an object of [typeName] (null: any), fragments spread in. */
    fun fields(selections: List<Any>, typeName: String?): List<Field> = selections.flatMap { selection ->
        when (selection) {
            is Field -> listOf(selection)
            is FragmentSpread -> fragments.getValue(selection.name).let { (on, inner) ->
                if (typeName == null || typeName == on) fields(inner, typeName) else emptyList()
            }
            is InlineFragment -> if (typeName == null || selection.typeCondition in listOf(null, typeName)) fields(selection.selections, typeName) else emptyList()
            else -> emptyList()
        }
    }

    /** Shapes a resolved value as the selection set asks; [fieldName] names the type of objects that have no __typename. */
    fun complete(value: Any?, selections: List<Any>, fieldName: String): Any? = when {
        value == null || value == JSONObject.NULL -> JSONObject.NULL
        selections.isEmpty() -> value
        value is JSONArray -> JSONArray((0 until value.length()).map { complete(value.get(it), selections, fieldName) })
        value is JSONObject -> {
            val typeName = value.optString("__typename", "").ifEmpty { TYPES[fieldName] ?: "" }
            JSONObject().also { out ->
                for (field in fields(selections, typeName.ifEmpty { null })) {
                    // An object with no __typename in the store, answered for a field missing from
                    // TYPES, gets an empty __typename. GraphQL always answers the object's type
                    // name.
                    out.put(field.responseKey, if (field.name == "__typename") typeName else complete(value.opt(field.name), field.selections, field.name))
                }
            }
        }
        else -> value
    }

    private companion object {
        val TYPES = mapOf(
            "userTrips" to "GQLUserTrip", "pastTrips" to "GQLUserTrip", "userTripByTripUuid" to "GQLUserTrip",
            "userTripChanged" to "GQLUserTrip", "updateUserTrip" to "GQLUserTrip", "events" to "GQLEvent",
            "emergencyEvents" to "GQLEvent", "phoneNumberVerificationRequest" to "GQLPhoneNumberVerificationStatus",
            "phoneNumberVerificationVerify" to "GQLPhoneNumberVerificationStatus",
        )
    }
}

/** A parser for executable GraphQL documents: operations and fragments, with their variables and literals. */
internal class Parser(private val text: String) {
    private var at = 0

    fun document(): Document {
        val operations = mutableListOf<Operation>()
        val fragments = HashMap<String, Pair<String, List<Any>>>()
        while (skip() < text.length) {
            if (peek() == "{") {
                operations += Operation("query", "", selectionSet())
                continue
            }
            val keyword = name()
            if (keyword == "fragment") {
                val name = name()
                expect("on")
                fragments[name] = name() to selectionSet()
            } else {
                val name = if (peek() != "(" && peek() != "{" && peek() != "@") name() else ""
                if (peek() == "(") variableDefinitions()
                directives()
                operations += Operation(keyword, name, selectionSet())
            }
        }
        return Document(operations, fragments)
    }

    private fun selectionSet(): List<Any> {
        expect("{")
        val selections = mutableListOf<Any>()
        while (peek() != "}") {
            if (text.startsWith("...", skip())) {
                at += 3
                selections += when (peek()) {
                    "{" -> InlineFragment(null, selectionSet())
                    else -> name().let { word ->
                        if (word == "on") InlineFragment(name(), selectionSet().also { directives() }) else FragmentSpread(word).also { directives() }
                    }
                }
            } else {
                var key = name()
                var name = key
                if (peek() == ":") {
                    at++
                    name = name()
                }
                val arguments = if (peek() == "(") arguments() else emptyMap()
                directives()
                selections += Field(key, name, arguments, if (peek() == "{") selectionSet() else emptyList())
            }
        }
        at++
        return selections
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val arguments = LinkedHashMap<String, Any?>()
        while (peek() != ")") {
            val name = name()
            expect(":")
            arguments[name] = value()
        }
        at++
        return arguments
    }

    /**
     * Variable definitions are skipped unread, so a declared default value never applies here. A
     * variable left out of the request resolves to null, whereas GraphQL would use the default.
     */
    private fun variableDefinitions() {
        expect("(")
        var depth = 1
        while (depth > 0) {
            when (text[at++]) {
                '(' -> depth++
                ')' -> depth--
                '"' -> { at--; string() }
            }
        }
    }

    private fun directives() {
        while (peek() == "@") {
            at++
            name()
            if (peek() == "(") arguments()
        }
    }

    private fun value(): Any? {
        skip()
        val c = text[at]
        return when {
            c == '$' -> { at++; Variable(name()) }
            c == '"' -> string()
            c == '[' -> { at++; mutableListOf<Any?>().also { while (peek() != "]") it += value(); at++ } }
            c == '{' -> { at++; LinkedHashMap<String, Any?>().also { while (peek() != "}") { val k = name(); expect(":"); it[k] = value() }; at++ } }
            c == '-' || c.isDigit() -> {
                val start = at++
                while (at < text.length && (text[at].isDigit() || text[at] in ".eE+-")) at++
                text.substring(start, at).let { it.toIntOrNull() ?: it.toDouble() }
            }
            else -> when (val word = name()) { "true" -> true; "false" -> false; "null" -> null; else -> word }
        }
    }

    private fun string(): String {
        val out = StringBuilder()
        at++
        while (text[at] != '"') {
            if (text[at] == '\\') {
                at++
                out.append(when (text[at]) { 'n' -> '\n'; 't' -> '\t'; 'u' -> text.substring(at + 1, at + 5).toInt(16).toChar().also { at += 4 }; else -> text[at] })
            } else {
                out.append(text[at])
            }
            at++
        }
        at++
        return out.toString()
    }

    private fun name(): String {
        val start = skip()
        while (at < text.length && (text[at].isLetterOrDigit() || text[at] == '_')) at++
        if (start == at) throw GraphqlError("Syntax error at $at")
        return text.substring(start, at)
    }

    private fun expect(token: String) {
        if (!text.startsWith(token, skip())) throw GraphqlError("Expected $token at $at")
        at += token.length
    }

    private fun peek(): String = if (skip() < text.length) text[at].toString() else ""

    /** Skips white space, commas and comments; returns the position of the next token. */
    private fun skip(): Int {
        while (at < text.length) {
            when {
                text[at].isWhitespace() || text[at] == ',' -> at++
                text[at] == '#' -> while (at < text.length && text[at] != '\n') at++
                else -> break
            }
        }
        return at
    }
}
