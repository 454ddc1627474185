package app.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * The dialog of one onboarding permission, shown while [showRationale] is true. Its button passes
 * false to [onClick] (ask for the permission); dismissing it passes true (the app's settings). A
 * skip button is shown when [onSkip] is given.
 */
@Composable
internal fun PermissionDialog(
    title: String,
    message: String,
    buttonText: String,
    showRationale: Boolean,
    imageId: Int,
    onClick: (Boolean) -> Unit,
    onSkip: (() -> Unit)? = null,
) {
    if (!showRationale) return
    AlertDialog(
        onDismissRequest = { onClick(true) },
        title = { Text(title) },
        text = {
            Column {
                Image(painterResource(imageId), null)
                Text(message)
            }
        },
        confirmButton = { TextButton(onClick = { onClick(false) }) { Text(buttonText) } },
        dismissButton = onSkip?.let { skip -> { TextButton(onClick = skip) { Text(stringResource(R.string.permission_skip)) } } },
    )
}

/** The label of the button that asks for the permission. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PermissionState?.dialogContent(): String = stringResource(R.string.permission_allow)
