/*
 * Copies the report list, drops any trip whose uuid equals the SDK's active trip uuid, keeps every
 * other item in order, and hands the result to onResult.
 */
package app.pelvatia.ui

import androidx.compose.runtime.MutableState
import app.car.SdkCore

internal class ExcludeCurrentTripCollector(
    private val onResult: (List<ListItem>) -> Unit,
    private val reportsState: MutableState<List<ListItem>>
) {
    fun collect() {
        mutableListOf<ListItem>().apply {
            reportsState.value.forEach { item ->
                if (item is TripItem) {
                    // With no active trip the right side is null, so only a trip whose tripUuid is
                    // also null is dropped.
                    if (item.tripUuid != SdkCore.instance.activeTrip?.uuid) {
                        add(item)
                    }
                } else {
                    add(item)
                }
            }
        }.let(onResult)
    }
}
