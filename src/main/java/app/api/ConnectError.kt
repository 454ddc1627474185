package app.api

/**
 * The server could not be reached; error is what the connection threw. The sync tasks read it
 * as error, message and reason.
 */
class ConnectError(val error: Throwable) : ApiResult<Nothing>() {
    val message: String? get() = error.message
    val reason: Throwable get() = error
}
