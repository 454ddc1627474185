package app.settings.ui

import permissions.PermissionGranted
import permissions.PermissionState

/**
 * When not granted, callback receives true. Otherwise it receives whether the status equals
 * PermissionGranted.
 */
suspend fun observePermission(granted: Boolean, callback: (Boolean) -> Any?, permissionState: PermissionState) {
    when (granted) {
        false  -> callback(true)
        true -> callback(permissionState.status == PermissionGranted)
    }
}
