/*
 * Answers permission questions through the Android context, using a list of permissions fixed by
 * SDK level when the object is built. hasPermissions walks that list, stops at the first denied
 * entry, lets a denied notification permission pass once the app state records it as skipped, and
 * then leaves the answer to the app state's data-sharing flag. The other checks query the system
 * directly.
 */
package com.miridex.common.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import com.miridex.common.ApplicationState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermissionsManagerImpl(private val context: Context) : PermissionsManager, KoinComponent {
  /**
   * Resolved through Koin on first access, so it is only needed once hasPermissions runs.
   */
  private val appState: ApplicationState by inject()

  val permissions = mutableListOf<String>()

  init {
    permissions.addAll(
        arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )
    // Activity recognition and background location exist as runtime permissions only from API 29
    // (Q) onward, which is why the test is "above P".
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      permissions.add(android.Manifest.permission.ACTIVITY_RECOGNITION)
      permissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissions.add(android.Manifest.permission.POST_NOTIFICATIONS)
    }
  }

  override fun hasPermission(permission: String): Boolean {
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * An empty list skips the loop, so the result is just the data-sharing flag.
   */
  override fun hasPermissions(): Boolean {
    val isTiramisuOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    for (permission in permissions) {
      if (permission == android.Manifest.permission.POST_NOTIFICATIONS && isTiramisuOrAbove) {
        val skippedNotificationPermission = appState.skippedNotificationPermission
        // Return false if the permission is not granted AND the user hasn't skipped it
        if (!hasPermission(permission) && !skippedNotificationPermission) {
          return false
        }
      } else {
        // Return false if the permission is not granted
        if (!hasPermission(permission)) {
          return false
        }
      }
    }
    // Even when every listed permission passes, the result is false unless this flag is currently
    // true.
    return appState.dataSharingPermissionsOk.value
  }

  override fun hasPreciseLocationPermission(): Boolean {
    // A grant of coarse location alone returns false here.
    return hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
  }

  override fun isLocationEnabled(): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
  }
}
