package com.miridex.time_program

import app.common.DetectorInput
import app.impact.MaybeNotInVehicleInput
import app.impact.SdkAction
import app.impact.TripRepository
import app.impact.WorkScheduleViewModel

/**
 * The trip detector's states: Monitoring (out of a vehicle, watching for a start), Detected (a
 * possible start), Driving (a trip), Idle (a possible end). [next] is the state an input leads to,
 * null where the input changes nothing.
 */
enum class TripState {
    Idle,
    Monitoring,
    Detected,
    Driving,
    Parked;

    fun next(input: DetectorInput): TripState? = when (this) {
        Monitoring -> if (input == WorkScheduleViewModel || input == SdkAction) Detected else null
        Detected -> when (input) {
            SdkAction -> Driving
            TripRepository -> Monitoring
            else -> null
        }
        Driving, Parked -> if (input == MaybeNotInVehicleInput || input == TripRepository) Idle else null
        Idle -> when (input) {
            SdkAction -> Driving
            TripRepository -> Monitoring
            else -> null
        }
    }
}
