package app.tripdata

import app.car.TripInfo
import kotlinx.coroutines.flow.MutableSharedFlow

/** The trips whose incognito and non-scorable marks TripStateManager sends: its `events`. */
class TripRepository {
    val events = MutableSharedFlow<TripInfo>(extraBufferCapacity = 16)
}
