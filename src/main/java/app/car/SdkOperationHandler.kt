/*
 * Function object that takes two arguments whose meaning depends on kind, with payload as the
 * object acted on. Kind 0 finishes opt-in after a license check: it schedules periodic WorkManager
 * jobs and may start the SDK. Kind 1 stores triple-tap and check-in-call timing on an
 * ApplicationState. Kinds 2 and 4 forward to a view model and a reporter, kind 3 builds a
 * date-path string, and any other kind swaps a TripConfidenceDetector's rule set on a trip state
 * change. Arguments and payload are cast with as, so wrong types for a kind throw
 * ClassCastException.
 */
package app.car

import app.car.SdkSettings as SdkRuntime
import app.car.LicenseState as LicenseStatus
import app.car.SdkCore as MiridexSdk
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.calendar2.Month
import app.calendar2.Week
import app.license.LicenseManager
import app.license.LicenseFeature as CloseIconBuilder
import logging.Log2
import app.alrirex.ui.WorkScheduleViewModel
import app.confidence.Confidence as EventConfidence
import app.impact.TripConfidenceDetector
import com.miridex.time_program.TripState as MotionState
import com.miridex.time_program.TripState.Detected as Undetermined
import com.miridex.time_program.TripState.Driving as InVehicle
import com.miridex.time_program.TripState.Monitoring as OutOfVehicle
import crypto.registry.ComponentContainer as ImpactSession
import com.miridex.common.ApplicationState
import com.miridex.graphql.model.WorkHours
import com.miridex.sfarasdk.PeriodicCallHome
import com.miridex.sfarasdk.healthchecks.DefaultPeriodicHealthCheck
import java.util.concurrent.TimeUnit

class SdkOperationHandler(
  val kind: Int,
  val payload: Any?,
) : (Any?, Any?) -> Any {
  override fun invoke(param1: Any?, param2: Any?): Any {
    when (kind) {
      0 -> {
        val result = param1 as LicenseStatus
        val startTracking = param2 as Boolean
        val s = MiridexSdk.TAG
        // Identity comparison against Valid; any other status skips all scheduling and start-up
        // but still logs completion.
        if (result !== LicenseStatus.Valid) {
          Log2.debug(s, "opt-in - Invalid license in opt-in handleLicense $result")
        } else {
          Log2.debug(s, "opt-in - valid license in opt-in handleLicense")
          SdkServiceManager.getInstance()
          val context = SdkServiceManager.getContext()
          val unit = TimeUnit.MINUTES
          // The health check runs every 360 minutes; UPDATE keeps an already enqueued job with
          // this unique name and updates it instead of restarting it.
          val healthCheckRequest = PeriodicWorkRequest.Builder(DefaultPeriodicHealthCheck::class.java, 360L, unit)
            .addTag("MiridexSDK-PeriodicHealthCheck")
            .build()
          WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("MiridexSDK-PeriodicHealthCheck", ExistingPeriodicWorkPolicy.UPDATE, healthCheckRequest)
          Log2.debug("v0", "Periodic health check is now scheduled with 360 minutes interval")
          SdkServiceManager.getInstance()
          val callHomeContext = SdkServiceManager.getContext()
          val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
          // Call-home runs every 30 minutes, only with a network connection, the first time after
          // 10 seconds; CANCEL_AND_REENQUEUE replaces any existing job on each valid opt-in, so
          // the initial delay starts over each time.
          val callHomeRequest = PeriodicWorkRequest.Builder(PeriodicCallHome::class.java, 30L, unit)
            .addTag("MiridexSDK-PeriodicCallHomeManager")
            .setConstraints(constraints)
            .setInitialDelay(10L, TimeUnit.SECONDS)
            .build()
          WorkManager.getInstance(callHomeContext)
            .enqueueUniquePeriodicWork("MiridexSDK-PeriodicCallHomeManager", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, callHomeRequest)
          // The SDK starts only when the caller asked for tracking and the license includes
          // SMART_TRIP_DETECTION; otherwise it is left as it is.
          if (startTracking) {
            if (LicenseManager.getInstance().hasFeature(CloseIconBuilder.SMART_TRIP_DETECTION)) {
              Log2.debug(s, "opt-in - start SDK with smart trip detection.")
              (payload as MiridexSdk).start(smartTripDetection = true)
            } else {
              Log2.debug(s, "opt-in - won't start SDK in non smart trip detection mode.")
            }
          }
        }
        Log2.debug(s, "opt-in complete.")
        return Unit
      }
      1 -> {
        val untilNanoTime = param1 as Long?
        val checkInCallOn = param2 as Boolean
        // One wall-clock timestamp is shared by both wasSet fields so that they match exactly.
        val wasSet = System.currentTimeMillis()
        val status = payload as ApplicationState
        status.setTripleTapCheckInCallOn(checkInCallOn)
        // A null until value leaves the stored tripleTapUntil and its wasSet time unchanged.
        if (untilNanoTime != null) {
          status.setTripleTapUntil(untilNanoTime)
          status.setTripleTapWasSet(wasSet)
        }
        // With check-in call on, its end time is the new until value, or else the stored
        // tripleTapUntil; e.g. passing null with tripleTapUntil 900 sets checkInCallUntil to 900.
        // Turning it off stores 0.
        if (checkInCallOn) {
          if (untilNanoTime != null) {
            status.setCheckInCallUntil(untilNanoTime)
          } else {
            val it = (status.tripleTapUntil.value as Number).toLong()
            status.setCheckInCallUntil(it)
          }
        } else {
          status.setCheckInCallUntil(0L)
        }
        // checkInCallWasSet is updated on every call, even when the flag is only being turned off.
        status.setCheckInCallWasSet(wasSet)
        return Unit
      }
      2 -> {
        val id = param1 as Int
        val workHours = param2 as WorkHours
        (payload as WorkScheduleViewModel).replaceShift(id, workHours)
        return Unit
      }
      3 -> {
        val index = param1 as Int
        param2 as Week
        val monthView = payload as Month
        val date = monthView.yearMonth.year.toString()
        val monthValue = monthView.yearMonth.month.value.toString()
        // index is zero-based, so index 4 gives day 5; none of the numbers are zero-padded.
        val day = (index + 1)
        return "$date/$monthValue/$day"
      }
      4 -> {
        val eventType = param1 as String
        val clickedView = param2 as EventConfidence
        (payload as ImpactSession).reporter.reportImpact(eventType, clickedView)
        return Unit
      }
      else -> {
        val prevHing = param1 as MotionState
        val newHing = param2 as MotionState
        val isInVehicle = newHing == InVehicle
        val detector = payload as TripConfidenceDetector
        // Any other state leaves activeRules as they are, but the context is still told.
        if (isInVehicle) {
          // Each recognized new state selects its own rule set: InVehicle uses endRules,
          // OutOfVehicle uses normalRules and Undetermined uses notStartingRules.
          val activityWindow = detector.endRules
          detector.activeRules = activityWindow
        } else if (newHing == OutOfVehicle) {
          val activityWindow = detector.normalRules
          detector.activeRules = activityWindow
        } else if (newHing == Undetermined) {
          val activityWindow = detector.notStartingRules
          detector.activeRules = activityWindow
        }
        // The context callback runs after the swap, so it already sees the rules for newHing; it
        // gets both states and the detector's state.
        detector.context.invoke(prevHing, newHing, detector.state)
        return Unit
      }
    }
  }
}
