/*
 * Calls action on each delegate in turn; an exception from one delegate is caught and logged, and
 * the loop goes on with the rest.
 */
package app.car

import app.car.SdkCore as MiridexSdk
import app.delegate.SdkDelegate
import logging.Log2
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.dispatchToDelegates(
  delegates: Set<SdkDelegate>,
  action: (SdkDelegate) -> Any?,
) {
  for (delegate in delegates) {
    val error = runCatching { action(delegate) }.exceptionOrNull()
    if (error != null) {
      val s = MiridexSdk.TAG
      Log2.error(s, "Failed to call delegate $delegate for $action, exception is $error")
    }
  }
}
