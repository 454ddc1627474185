/*
 * Draws one part of a trip's detail screen from a TripItem, choosing the part by an integer
 * variant that is fixed at construction.
 */
package app.pelvatia.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.defaultElevation
import app.map.marker.EmergencyEventsList
import tripsummary.TripSummaryHeader
import tripwidgets.getTripMapItem
import tripwidgets.showTripBottomPanelContent

class TripDetailsItemLambda(val model: TripItem, val variant: Int) {

    @Composable
    fun Content() {
        // Variant 0 wraps the summary header in an elevated card padded 20dp on the top and sides.
        // Variant 1 passes only tripUuid, variant 2 passes only the start and end locations, and
        // any other value renders the trip's events.
        when (variant) {
            // Sticky header card
            0 -> Surface(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
                shape = RoundedCornerShape(16),
                elevation = defaultElevation
            ) {
                TripSummaryHeader(model)
            }
            1 -> showTripBottomPanelContent(model.tripUuid)
            2 -> getTripMapItem(model.tripStartLocation, model.tripEndLocation)
            else -> EmergencyEventsList.renderEvents(model.events)
        }
    }
}
