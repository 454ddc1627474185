/*
 * Handles activity-transition broadcasts. It checks the action and unpacks an
 * ActivityTransitionResult from marshalled parcel bytes. It keeps only entry events and writes
 * each one into the device monitor's mode, confidence and hardware detection. Only then does it
 * decide whether to start a smart trip: that needs smart trips to be allowed, no earlier
 * smart-trip reason, and at least one vehicle or bicycle entry; otherwise it may just add a
 * faster-trip-start foreground reason. Every return path calls the callback exactly once.
 */
package app.activity

import android.content.Intent
import android.os.Parcel
import app.car.SdkCore
import app.car.SdkSettings as SdkRuntime
import app.car.SmartTripTrigger
import app.car.TripBroadcastReceiver
import app.ecall.ui.TimedCallbackAction
import logging.Log2
import app.sal.types.DetectionConfidence
import app.sal.types.DeviceDetection
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity

class ActivityTransitionReceiver : TripBroadcastReceiver("ActivityTransitionReceiver") {
    public override fun handleBroadcast(intent: Intent, callback: TimedCallbackAction) {
        var manager = ActivityRecognitionManager.get()
        // get() also creates the manager, and registers the receiver, if that has not happened
        // yet.
        if (manager.transitionAction != intent.action) {
            Log2.w(tag, "Unknown action in intent: ${intent.action}")
            callback()
            return
        }
        var result: ActivityTransitionResult? = null
        // The result arrives as raw parcel bytes; unmarshall leaves the position at the end, so it
        // is reset to 0 before reading, and the parcel is recycled afterwards.
        if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
          val activity = ActivityTransitionResult.CREATOR
          var byteExtra: ByteArray? = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
          if (byteExtra != null) {
                    val obtain: Parcel = Parcel.obtain()
                    obtain.unmarshall(byteExtra, 0, byteExtra.size)
                    obtain.setDataPosition(0)
                    result = activity.createFromParcel(obtain)
                    obtain.recycle()
                }
        }

        if (result == null) {
          Log2.d(tag, "No result in intent.")
          callback()
          return
        }

        // Type 0 is ACTIVITY_TRANSITION_ENTER; exit events are dropped here and so never reach the
        // trip logic below.
        var activities = result.transitionEvents
                    .filter {
                it.transitionType == 0
            }
        
        // Each entry overwrites the same monitor fields, so with several events the last one wins,
        // and confidence is always set to 100.
        for (activity in activities) {
          var detection = SdkRuntime.getDeviceMonitor()
                    detection.mode = activity.activityType
                    detection.activityConfidence = 100
                    detection.activityState.flow.value = arrayOf(activity.activityType, 100)
                    var activityInfo = detection.deviceActivityInfo
                      val hwType: DeviceDetection = DeviceDetection.fromValue(
                          when (detection.mode) {
                              0 -> DeviceDetection.CARMODE.value
                              1 -> DeviceDetection.CYCLING.value
                              2 -> DeviceDetection.WALKING.value
                              3, 5 -> DeviceDetection.NO_MOVEMENT.value
                              7, 8 -> DeviceDetection.WALKING.value
                              else -> DeviceDetection.UNKNOWN.value
                          }
                      )
                    var confidence = DetectionConfidence.HIGH
                    // Only STILL (3) counts as stationary, even though TILTING also maps to
                    // NO_MOVEMENT.
                    var stationary = detection.mode == 3
                    // Throws if the monitor has no activity info.
                    activityInfo!!.deviceHwDetection = hwType.value
                    activityInfo!!.bIsStationary = stationary
                    activityInfo!!.deviceDetectionConfidence = confidence.ordinal
        }

        var activityTypes = activities.map {
            it.activityType
        }
        ActivityRecognitionManager.get()
        // For example, entries for WALKING and IN_VEHICLE give "7,0", which is used only in log
        // messages.
        var physicalActivities = activityTypes.joinToString(",") { activityType -> activityType.toString() }

        if (!isSmartTripAllowed()) {
          Log2.d(tag, "Ignoring $physicalActivities, smartCarModeAllowed: false")
          callback()
          return
        }
                // An existing smart-trip reason means a trip start is already pending, so it is
                // not triggered twice.
                if (SdkRuntime.getDeviceMonitor().sensorReasons.contains(SdkRuntime.smartTripDetection)) {
                    Log2.d(tag, "maybeTrip trigger already triggered.")
                    callback()
                    return
                }

        // For example, entries [3, 7] leave this empty, while [7, 0] keep the IN_VEHICLE entry and
        // lead to a trip trigger.
        var vehicleActivities = activities.filter { activityType ->
                            vehicleActivityTypes.contains(activityType.activityType)
                        }
        if (vehicleActivities.isEmpty()) {
          // With no vehicle entry, the faster-trip-start setting decides whether the service still
          // goes to the foreground.
          if (SdkCore.useFasterTripStart()) {
            Log2.d(tag, "Starting foreground from $physicalActivities")
           SdkRuntime.getDeviceMonitor().addForegroundReason(SdkRuntime.fasterTripStart)
          } else {
            Log2.d(tag, "Ignoring $physicalActivities")
          }

          callback()
          return
         }

          Log2.d(tag, "triggering maybe trip from activity transitions $physicalActivities")
          SmartTripTrigger.triggerSmartTripFromLocation(4)

        callback()
    }

    /**
     * Initialized when the receiver is constructed, before any broadcast can be handled.
     */
    val vehicleActivityTypes = listOf(DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE)
}
