package app.ecall.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Applies the SOS request result: null clears the icon, true shows the success
 * message, colour and icon, false shows the failure ones.
 */
fun ResultHandler(
    isSuccess: Boolean?,
    onIconRes: (Int?) -> Unit,
    onMessage: (String) -> Unit,
    context: Context,
    onDuration: MutableState<Color>,
    successMs: Color,
    successEvent: androidx.compose.ui.platform.SoftwareKeyboardController?,
    onSuccess: () -> Unit,
    failMs: Color,
) {
    // Null only clears the icon; the message and colour keep whatever the last result set.
    when (isSuccess) {
        null -> onIconRes(null)
        true -> {
            onMessage(context.resources.getString(R.string.emergency_success))
            onDuration.value = successMs
            onIconRes(R.drawable.ic_success)
            // The event is optional and fires before onSuccess; neither runs on false.
            successEvent?.hide()
            onSuccess()
        }
        false -> {
            onMessage(context.resources.getString(R.string.emergency_failed))
            onDuration.value = failMs
            onIconRes(R.drawable.ic_failed)
        }
    }
}
