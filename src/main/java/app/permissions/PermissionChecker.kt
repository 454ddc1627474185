package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.car.SdkServiceManager

/**
 * The SDK's runtime permission checks against its application context. missingPermissions lists
 * the permissions the SDK reports an error code for (fine location, background location and
 * activity recognition from Android 10, notifications from Android 13) that are not granted.
 */
class PermissionChecker {
    /** isGranted on the shared instance, as SdkWakeupAction checks the Bluetooth permissions. */
    fun hasPermission(permission: String): Boolean = isGranted(permission)

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: PermissionChecker? = null

        @JvmStatic
        fun getInstance(): PermissionChecker =
            instance ?: synchronized(lock) {
                instance ?: PermissionChecker().also { instance = it }
            }

        @JvmStatic
        fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(SdkServiceManager.getContext(), permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun hasPreciseLocation(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun hasForegroundLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        @JvmStatic
        fun hasLocationPermission(): Boolean =
            isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

        /** Before Android 10 foreground location covers the background too. */
        @JvmStatic
        fun hasBackgroundLocationPermission(): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        @JvmStatic
        fun missingPermissions(): List<String> {
            val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                needed += Manifest.permission.ACCESS_BACKGROUND_LOCATION
                needed += Manifest.permission.ACTIVITY_RECOGNITION
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                needed += Manifest.permission.POST_NOTIFICATIONS
            }
            return needed.filterNot { isGranted(it) }
        }
    }
}
