/*
 * Successful API result that wraps non-null data of type T.
 */
package app.api

class SuccessResult<T : Any>(val data: T) : ApiResult<T>()
