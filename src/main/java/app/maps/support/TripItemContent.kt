@file:JvmName("TripItemContent")

package app.maps.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.pelvatia.ui.TripItem

/**
 * The inside of a trip row: its privacy icon, route, start time, recorded events and privacy mark; with
 * [showOptions] (the incognito feature on) a button that opens the trip's action sheet through
 * [onOptions].
 */
@Composable
fun content(item: TripItem, showOptions: Boolean, onOptions: (TripItem) -> Unit) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        item.icon?.let { Image(painterResource(it), contentDescription = null) }
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text("${item.tripStartLocation} ${item.locationSeparator} ${item.tripEndLocation}", style = MaterialTheme.typography.titleSmall)
            Text(item.tripStartTime, style = MaterialTheme.typography.bodySmall)
            Text(item.eventsRecordedText, style = MaterialTheme.typography.bodySmall)
            // the trip's privacy mark (incognito, non-scorable) as text
            item.aiNstText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        if (showOptions) {
            IconButton(onClick = { onOptions(item) }) {
                Image(painterResource(R.drawable.ic_trip_action), contentDescription = "${item.tripUuid} options")
            }
        }
    }
}
