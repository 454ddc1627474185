/*
 * Composes the content of a map marker's info window: a rounded, padded panel with the marker's
 * title in bold, error-coloured text above its snippet. It is called as MarkerInfoContent(marker)
 * through the invoke operator.
 */
package app.map.marker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.Marker

object MarkerInfoContent {
    @Composable
    operator fun invoke(marker: Marker) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(6))
                .background(MaterialTheme.colors.onSurface)
                .padding(10.dp)
        ) {
            // A null title renders as an empty Text rather than being skipped, so the panel keeps
            // both rows; the color parameter takes precedence over the matching color in the
            // style.
            Text(
                marker.title ?: "",
                color = MaterialTheme.colors.error,
                style = TextStyle(
                    color = MaterialTheme.colors.error,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The snippet is drawn in onPrimary over an onSurface background, so its contrast
            // depends on how the theme sets those two colours.
            Text(marker.snippet ?: "", color = MaterialTheme.colors.onPrimary)
        }
    }
}
