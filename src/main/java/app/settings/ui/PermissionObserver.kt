/*
 * Passes callback true whenever granted is false; when granted is true, passes whether
 * permissionState's status is Granted.
 */
package app.settings.ui

import com.google.accompanist.permissions.PermissionStatus.Granted as PermissionGranted
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
suspend fun observePermission(granted: Boolean, callback: (Boolean) -> Any?, permissionState: PermissionState) {
    when (granted) {
        false  -> callback(true)
        true -> callback(permissionState.status == PermissionGranted)
    }
}
