package app.api

/**
 * Outcome of an SDK REST call: SuccessResult, FailureResult (an HTTP error status) or
 * ConnectError (no answer from the server). T is the payload type of a success, so a when over a
 * call's result sees SuccessResult.data with that type.
 */
sealed class ApiResult<out T>
