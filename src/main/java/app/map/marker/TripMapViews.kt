package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.widgets.ScaleBar
import com.miridex.common.utils.CommonUtils
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.graphql.model.UserTrip

/**
 * Draws the map with its markers and a scale bar. The camera starts on the route's first point
 * and then frames the whole route.
 */
@Composable
fun showMarkers(modifier: Modifier, markers: List<CmsMarker>, positions: List<LatLng>) {
        // Lines are white when isSystemInDarkTheme returns true and black otherwise.
        val lineColor = if (isSystemInDarkTheme()) CommonUtils.getColorByColorCode("#ffffff") else Color.parseColor("#000000")
        // The map properties state is created once, then read back on every later pass.
        val mapPropertiesState = remember { mutableStateOf(MapProperties(maxZoomPreference = 50.0f, minZoomPreference = 1.0f)) }
        // The UI settings state is created once in the same way.
        val uiSettingsState = remember { mutableStateOf(MapUiSettings(compassEnabled = false, indoorLevelPickerEnabled = false, mapToolbarEnabled = false, myLocationButtonEnabled = false, rotationGesturesEnabled = false, zoomControlsEnabled = false)) }
        val cameraState = rememberCameraPositionState { position = CameraPosition.fromLatLngZoom(positions.first(), 14f) }
        // The effect is restarted whenever positions change, so it never frames a stale route.
        LaunchedEffect(positions, cameraState) {
            val bounds = LatLngBounds.builder().apply { positions.forEach { include(it) } }.build()
            cameraState.move(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        }
        // Box holding the map and the scale bar
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The map fills the box. Its content is the route line and the markers.
            GoogleMap(
                modifier = modifier.then(Modifier.fillMaxSize()),
                cameraPositionState = cameraState,
                properties = mapPropertiesState.value,
                uiSettings = uiSettingsState.value,
                mapColorScheme = ComposeMapColorScheme.FOLLOW_SYSTEM,
            ) {
                TripMapContent(positions, lineColor, markers)
            }
            // The scale bar is aligned topStart with a small offset and is given cameraState.
            ScaleBar(modifier = Modifier.padding(start = 4.dp, top = 24.dp).align(Alignment.TopStart), cameraPositionState = cameraState)
        }
}

/**
 * Fills two local lists through TripMarkerBuilder. The map is shown only once there are
 * positions, and a progress indicator is shown while trip is null.
 */
@Composable
fun showTripDetails(
    modifier: Modifier,
    trip: UserTrip?,
    isLoading: Boolean,
    isError: Boolean,
    primaryColor: String,
    primaryVariantColor: String,
    unit: SpeedDistanceUnit?,
) {
        val distanceUnit = unit ?: SpeedDistanceUnit.MILES
        val context = LocalContext.current
        // Both lists start empty and survive across passes. TripMarkerBuilder fills them through
        // setPositions and setMarkers.
        val (positions, setPositions) = remember { mutableStateOf(emptyList<LatLng>()) }
        val (markers, setMarkers) = remember { mutableStateOf(emptyList<CmsMarker>()) }
        // The effect is registered with trip as its key.
        DisposableEffect(trip, isError, isLoading, primaryColor, primaryVariantColor, distanceUnit,
            effect = TripMarkerBuilder(trip, isError, setMarkers, context, isLoading, distanceUnit, primaryColor, primaryVariantColor, setPositions))
        Box(modifier = modifier.then(Modifier.fillMaxSize()), contentAlignment = Alignment.TopStart) {
        // An empty positions list emits no map at all.
        if (positions.isNotEmpty()) {
            showMarkers(modifier, markers, positions)
        }
        // Progress indicator while no trip is available
        if (trip == null) {
            CircularProgressIndicator(Modifier.size(50.dp).padding(4.dp).align(Alignment.Center))
        }
        }
}

/**
 * Builds a marker icon from the drawable tinted with color, drawn into a 20 x 26 bitmap scaled by
 * density. At density 2.75 that gives 55 x 71 px, since 71.5 is truncated.
 */
fun createMarkerIcon(context: Context, color: Int): com.google.android.gms.maps.model.BitmapDescriptor {
    val pinWidth = (context.resources.displayMetrics.density * 20).toInt()
    val pinHeight = (context.resources.displayMetrics.density * 26).toInt()
    val markerDrawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.map_marker)
    val canvas = Canvas()

    val bitmap = Bitmap.createBitmap(
        pinWidth, pinHeight, Bitmap.Config.ARGB_8888
    )
    canvas.setBitmap(bitmap)

    // If the drawable is missing, the bitmap stays fully transparent but is still returned as a
    // marker.
    markerDrawable?.setTint(color)
    markerDrawable?.setBounds(0, 0, pinWidth, pinHeight)
    markerDrawable?.draw(canvas)
    // Turn the bitmap into a map marker descriptor; the maps module must be loaded first.
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
