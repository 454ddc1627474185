package app.car

import app.calretor.event.CrashEventRecord
import app.delegate.SdkDelegate

/**
 * Function object whose behaviour depends on kind: 0 hands the stored event to a delegate
 * (SdkCore.saveEvent), 1 splits a sample list into snapshot events, and any other value starts
 * impact analysis on the list.
 */
class SdkEventHandler(
  val payload: CrashEventRecord,
  val kind: Int,
) : (Any?) -> Any {
  override fun invoke(receiver: Any?): Any {
    when (kind) {
      0 -> {
        (receiver as SdkDelegate).onEvent(payload)
        return Unit
      }
      else -> {
        // Kinds 1 and 2 (sensor snapshots, impact analysis) are in SdkEventHandler.2.kt, out of
        // the build with impact detection.
        return Unit
      }
    }
  }
}
