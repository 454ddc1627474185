/*
 * Contract for checking runtime permission grants, precise location access and whether device
 * location is switched on.
 */
package com.miridex.common.permissions

interface PermissionsManager {
  fun hasPermission(permission: String): Boolean

  fun hasPermissions(): Boolean

  fun hasPreciseLocationPermission(): Boolean

  fun isLocationEnabled(): Boolean
}
