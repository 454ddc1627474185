package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import timber.log.Timber

/** The result of an activity MainActivity started (the log-sharing chooser): only logged. */
class ActivityResultHandler(private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Timber.d("Activity result %d", result.resultCode)
    }
}
