/*
 * Failed API result that carries a message, an optional code and an optional cause.
 */
package app.api

class FailureResult(
    val message: String,
    val code: Int? = null,
    val cause: Throwable? = null
) : ApiResult<Nothing>()
