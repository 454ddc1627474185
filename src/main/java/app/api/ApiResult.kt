package app.api

/**
 * Outcome of an SDK REST call: SuccessResult, FailureResult (an HTTP error status) or
 * ConnectError (no answer from the server).
 */
sealed class ApiResult
