/*
 * Shows the permission dialog in its skip variant, with the skip title and message and a warning
 * icon. A separate skip action goes straight to onSkip.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun SkipDialogContent(
  showRationale: Boolean,
  permission: PermissionState?,
  onRedirectToSettings: () -> Unit,
  onClick: () -> Unit,
  onSkip: () -> Unit
) {
    PermissionDialog(
        title = stringResource(R.string.permission_skip_title),
        message = stringResource(R.string.permission_skip_message),
        buttonText = permission.dialogContent(),
        showRationale = showRationale,
        imageId = common.R.drawable.warning_icon,
        onClick = {
            if (it) {
                onRedirectToSettings()
            } else {
                onClick()
            }
        },
        onSkip = { onSkip() }
    )
}
