package app.map.marker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.OptionList
import app.debug.DebugInfoSelectionHandler
import app.pin.Header
import app.selection.SelectionState
import app.tabs.TabClickAction
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.miridex.home.ui.debug.DebugInfoFragment

@Composable
@GoogleMapComposable
internal fun TripMapContent(
    positions: List<LatLng>,
    strokeColor: Int,
    markers: List<CmsMarker>,
) {
    // An empty list draws no line, but markers are still placed.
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
                // Title and snippet are nullable on the map marker and show as empty text when
                // absent.
                Text(text = marker.title.orEmpty())
                Text(text = marker.snippet.orEmpty())
            }
        }
    }
}

@Composable
internal fun DebugInfoContent(
    index: Int,
    fragment: DebugInfoFragment,
    onChange: (String) -> Unit,
) {
    Header(6)
    OptionList(
        Modifier.padding(top = 20.dp),
        onSelect = remember(onChange, fragment) { DebugInfoSelectionHandler(index, fragment, onChange) },
    )
}

@Composable
internal fun TabItems(
    titles: List<String>,
    selectedIndex: Int,
    selectionState: SelectionState,
) {
    titles.forEachIndexed { index, title ->
        val selected = selectedIndex == index
        Tab(
            selected = selected,
            onClick = remember(selectionState, index) { TabClickAction(selectionState, index) },
            text = {
                Text(
                    text = title,
                    fontWeight = if (selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                )
            },
        )
    }
}
