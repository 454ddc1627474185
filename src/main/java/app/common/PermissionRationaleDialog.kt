/*
 * Shows the permission dialog with the standard title, message and permission icon. The button
 * text comes from the permission state.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun RationaleDialogContent(
  showRationale: Boolean,
  permission: PermissionState,
  onRedirectToSettings: () -> Unit,
  onClick: () -> Unit
) {
    PermissionDialog(
        title = stringResource(R.string.permission_title),
        message = stringResource(R.string.permission_sub_title),
        buttonText = permission.dialogContent(),
        showRationale = showRationale,
        imageId = common.R.drawable.permission_icon,
        onClick = {
            if (it) {
                onRedirectToSettings()
            } else {
                onClick()
            }
        }
    )
}
