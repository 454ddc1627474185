package app.car

import app.delegate.SdkDelegate

/**
 * Kind 0 passes pool to onTripEnded. Any other kind only casts, so a receiver that is not an
 * SdkDelegate throws ClassCastException.
 */
class DelegateInvoker(
  val pool: TripInfo,
  val kind: Int,
) : (Any?) -> Any {
  override fun invoke(receiver: Any?): Any {
    when (kind) {
      0 -> {
        val delegate = receiver as SdkDelegate
        delegate.onTripEnded(pool)
        return Unit
      }
      else -> {
        receiver as SdkDelegate
        return Unit
      }
    }
  }
}
