package com.miridex.graphql

import androidx.annotation.Keep

/**
 * `Result` is a sealed class that represents the outcome of an operation which can either be successful or an error.
 * The `T` type parameter represents the result of a successful operation.
 */
@Keep
sealed class Result<out T> {
  /** Whether this is a [Success]; the form upload workers read it. */
  val isSuccessful: Boolean get() = this is Success
  /**
   * `Success` is a subclass of `Result` that represents a successful outcome of an operation.
   * It contains the data returned from the operation.
   *
   * @property data The data returned from the operation. This data must not be null.
   */
  class Success<out T : Any>(val data: T) : Result<T>()

  /**
   * `Error` is a subclass of `Result` that represents an error outcome of an operation.
   * It contains the exception, an associated error message, and an error code.
   *
   * @property exception The exception that caused the error. It can be null if the error did not occur due to an exception.
   * @property message A message associated with the error. It can be null.
   * @property errorCode A code associated with the error. It can be null.
   */
  class Error(
    val exception: Throwable? = null,
    val message: String? = exception?.message,
    val errorCode: String? = null,
  ) : Result<Nothing>()
}
