package app.callbacks

import app.trip.TripStateManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** The FCM token fetched at TripStateManager's start (kind 18) becomes the app's push token, as a new token does. */
class FcmTokenListener(private val kind: Int, private val owner: Any) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) (owner as TripStateManager).appState.setPushToken(task.result)
    }
}
