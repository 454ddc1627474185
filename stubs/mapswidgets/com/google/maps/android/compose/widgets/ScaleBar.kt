// Stand-in for the ScaleBar of maps-compose-widgets (Google's Maven only, not served here): the
// map's scale as a line and the distance it spans at the camera's zoom and latitude.
package com.google.maps.android.compose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

@Composable
fun ScaleBar(modifier: Modifier = Modifier, cameraPositionState: CameraPositionState) {
    val width = 65.dp
    val position = cameraPositionState.position
    // Web Mercator: metres per pixel at the equator at zoom 0, scaled by latitude and zoom
    val metresPerPixel = 156543.03392 * cos(Math.toRadians(position.target.latitude)) / 2.0.pow(position.zoom.toDouble())
    val metres = (metresPerPixel * with(LocalDensity.current) { width.toPx() }).roundToInt()
    Column(modifier = modifier) {
        Text(if (metres >= 1000) "${metres / 1000} km" else "$metres m")
        Box(Modifier.width(width).height(2.dp).background(Color.DarkGray))
    }
}
