/*
 * Immutable bundle of optional sensor input and trip-related flags; every field defaults to null,
 * false or zero, so callers set only what applies.
 */
package app.car

import sensor.input.Impact
import sensor.input.LocationAndActivity

data class BehaviorSdkOperation(
  val locationAndActivity: LocationAndActivity? = null,
  val impact: Impact? = null,
  val maybeNotTrip: Boolean = false,
  val didExitRegion: Boolean = false,
  val didEnterVehicle: Boolean = false,
  val didExitVehicle: Boolean = false,
  val startTrip: Boolean = false,
  val stopTrip: Boolean = false,
  val reasons: Int = 0,
)
