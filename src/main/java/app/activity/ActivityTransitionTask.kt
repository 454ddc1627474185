/*
 * A callable whose behaviour depends on kind. Kind 0 returns one entry transition for each of the
 * manager's activity types. Any other kind builds a request from the manager's own kind-0 task and
 * registers it with Play services. Events are then delivered to the manager's action as a
 * broadcast. The return type is Any, so callers cast the kind-0 result.
 */
package app.activity

import android.app.PendingIntent
import android.content.Intent
import app.car.SdkServiceManager
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest

class ActivityTransitionTask(
    private val manager: ActivityRecognitionManager,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Builds one "enter" transition per watched activity type.
                var transitions = manager.activityTypes.map { activityType ->
                    ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build()
                }
                return transitions
            }
            else -> {
                val context = SdkServiceManager.getContext()
                @Suppress("UNCHECKED_CAST")
                var transitions = manager.transitionsTask.invoke() as List<ActivityTransition>
                var transitionRequest = ActivityTransitionRequest(transitions)
                val context2 = SdkServiceManager.getContext()
                val intent = Intent(manager.transitionAction).apply {
                    setPackage(context2.packageName)
                }
                // The request code, action and package match unregisterTransitions so that removal
                // finds this registration; the intent must be mutable so Play services can attach
                // the result extras.
                val getBroadcast = PendingIntent.getBroadcast(
                    context2,
                    43962,
                    intent,
                    PendingIntent.FLAG_MUTABLE,
                )

                val apiClient = ActivityRecognition.getClient(context)
                val taskResult = apiClient.requestActivityTransitionUpdates(transitionRequest, getBroadcast)

                taskResult.addOnCompleteListener { }

                return Unit
            }
        }
    }
}
