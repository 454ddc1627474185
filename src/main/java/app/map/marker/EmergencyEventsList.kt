/*
 * Renders a list of emergency events. An empty list shows an illustrated placeholder card;
 * otherwise a rounded, elevated surface holds a lazily composed column with one entry per event.
 * Each entry shows the event's coordinates, its address when there is one, and its timestamp, and
 * tapping an entry opens the location in an external viewer.
 */
package app.map.marker

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.miridex.common.ui.theming.CommonComponents
import com.miridex.common.ui.theming.defaultElevation

object EmergencyEventsList {
    @Composable
    fun renderEvents(events: List<EmergencyEvent>) {
        // Read here because LocalContext.current is only readable in composable scope, not inside
        // the click lambda below.
        val context = LocalContext.current
        if (events.isEmpty()) {
            Column {
                // defaultMinSize(240.dp) sets a minimum width; fillMaxWidth still stretches the
                // card to the parent's full width when that is wider.
                CommonComponents.BigCard(
                    painterResource(R.drawable.ic_emergency_events),
                    MaterialTheme.colors.onPrimary,
                    stringResource(R.string.main_events_alert_no_events_title),
                    stringResource(R.string.main_events_alert_no_events_msg),
                    Modifier.padding(20.dp).fillMaxWidth().defaultMinSize(240.dp),
                    null
                )
            }
        } else {
            Column {
                // RoundedCornerShape(16) is a percentage, so the corner radius is 16% of the
                // surface's smaller side and grows with the list.
                Surface(
                    modifier = Modifier.padding(20.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(16),
                    elevation = defaultElevation
                ) {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // No key is given, so entries are identified by position rather than by
                        // event.
                        items(events) { item ->
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(10.dp)
                                    .clickable {
                                        // The coordinates string is parsed as a URI and handed to
                                        // any viewer; plain coordinates without a scheme are sent
                                        // as a geo URI. If nothing on the device handles it, the
                                        // tap does nothing.
                                        val uri = item.coordinates.toUri()
                                        // Example: "48.85,2.35" has no colon, so its parsed scheme
                                        // is null and it is sent as "geo:48.85,2.35"; a value
                                        // already carrying a scheme such as "geo:" or "https:" is
                                        // passed through unchanged.
                                        try {
                                            context.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    if (uri.scheme == null) "geo:${item.coordinates}".toUri() else uri
                                                )
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                        }
                                    },
                                horizontalAlignment = CenterHorizontally
                            ) {
                                // The localized label is concatenated with the raw coordinates
                                // string, so whatever format the event holds is what the user
                                // sees.
                                Text(
                                    stringResource(R.string.main_event_details_coordinates) +
                                        ": ${item.coordinates}"
                                )
                                // Events whose address is null get no address line at all, so
                                // entries can differ in height.
                                item.address?.let {
                                    Text(
                                        stringResource(R.string.main_event_details_address) +
                                            ": ${item.address}"
                                    )
                                }
                                // The timestamp is shown through its string form; no date
                                // formatting is applied here.
                                Text(
                                    stringResource(R.string.main_event_details_timestamp) +
                                        ": ${item.timestamp}"
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
