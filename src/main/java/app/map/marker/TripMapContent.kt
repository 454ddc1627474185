/*
 * Draws a trip on a Google Map in Compose: a polyline through the given positions in the ARGB
 * stroke colour, and one marker with an info window for each entry in markers.
 */
package app.map.marker

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline

@Composable
@GoogleMapComposable
internal fun TripMapContent(
    positions: List<LatLng>,
    strokeColor: Int,
    markers: List<CmsMarker>,
) {
    // An empty route skips the polyline, so a trip with no points shows only markers.
    if (positions.isNotEmpty()) {
        Polyline(
            points = positions,
            color = Color(strokeColor),
            width = 6f,
        )
    }
    markers.forEach { item: CmsMarker ->
        MarkerInfoWindow(
            state = MarkerState(position = item.position),
            icon = item.icon,
            title = item.title,
            snippet = item.snippet,
            zIndex = item.zIndex,
        ) { marker ->
            Column {
                // A null title or snippet is drawn as an empty line.
                Text(text = marker.title.orEmpty())
                Text(text = marker.snippet.orEmpty())
            }
        }
    }
}
