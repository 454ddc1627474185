/*
 * Chooses one lazy-list row's content from shared state: a pin view while expired is positive, the
 * most recent trip while loading, else a loading placeholder.
 */
package app.ecall.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ecall.TripViewModel
import app.pin.Pin
import app.pin.PinLoadingPlaceholder
import com.miridex.common.model.TripHolder
import com.miridex.common.ui.MostRecentTrip

internal class TripListItem(
    private val index: Int,
    private val total: Int,
    private val dimensions: MutableState<Long>,
    private val deps: TripViewModel,
    private val trip: TripHolder,
    private val content: MutableState<Boolean>,
    private val onItemClick: (Boolean) -> Unit,
    private val elevation: Boolean,
    private val expired: MutableState<Long>,
    private val isLoading: MutableState<Boolean>,
    private val isRetry: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        if (expired.value > 0L) {
            Pin(240.dp, expired.value, index, total)
        } else if (expired.value == 0L && isLoading.value) {
            MostRecentTrip(
                { deps.openTrip(trip, dimensions) },
                { onItemClick(content.value) },
                trip,
                content.value && !trip.expired
            )
        } else if (!isLoading.value) {
            // Default placeholder size only with elevation and no retry; otherwise 470 dp.
            // Negative expired while loading shows nothing.
            if (elevation && !isRetry.value)
                PinLoadingPlaceholder()
            else
                PinLoadingPlaceholder(470.dp)
        }
    }
}
