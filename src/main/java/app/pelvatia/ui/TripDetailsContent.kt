/*
 * Draws one of two Compose screens from a single holder class: a trip-details view with map,
 * report button and action sheet, or a library acknowledgement entry with version, licences and a
 * link. Each constructor fixes variant and stores its arguments in loosely typed fields. Content
 * casts those fields back according to variant, so what a field means depends on which constructor
 * built the object. The button and sheet callbacks are TripDetailsLambda and ActionCallback
 * objects kept with remember. The sheet is shown while the fragment's enabled value is true, and
 * the dismiss callback sets it to false.
 */
package app.pelvatia.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.appsettings.AcknowledgementFragment
import com.miridex.common.CommonFragment
import com.miridex.common.ui.TripActionSheet
import com.miridex.pelvatia.TripDetailsFragment
import app.licenses.Library
import app.settings.ui.UriIntentLauncher
import tripactions.ActionCallback
import tripactions.TripMapCallback
import tripmap.TripMap

class TripDetailsContent {
    /**
     * Set only by the constructors: 0 for trip details and 1 for a library entry; Content treats
     * any value other than 0 as a library entry.
     */
    val variant: Int
    val model: Any
    val extra: Any
    val fragment: CommonFragment
    /**
     * Holds the button colours in variant 0 and the licence format pattern in variant 1.
     */
    val title: Any
    /**
     * Holds the title argument: in variant 0 it is placed between the start and end locations, and
     * in variant 1 it is the version format pattern.
     */
    val state: String
    /**
     * In variant 0 this is a click callback; in variant 1 it is the link's format pattern, with
     * secondaryAction as its argument.
     */
    val primaryAction: Any
    val secondaryAction: Any

    constructor(
        model: TripItem,
        config: TripDetailsParams,
        fragment: TripDetailsFragment,
        style: ButtonColors,
        title: String,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit
    ) {
        // The style argument goes into title and the title argument into state, and Content reads
        // them back in that crossed order.
        this.variant = 0
        this.model = model
        this.extra = config
        this.fragment = fragment
        this.title = style
        this.state = title
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
    }

    constructor(
        model: Library,
        extra: Uri,
        fragment: AcknowledgementFragment,
        title: String,
        style: String,
        primaryAction: String,
        secondaryAction: String
    ) {
        // As in the trip constructor, title goes into state and style into title; all four strings
        // are later used as format patterns or arguments.
        this.variant = 1
        this.model = model
        this.extra = extra
        this.fragment = fragment
        this.state = title
        this.title = style
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
    }

    /**
     * Needed because primaryAction and secondaryAction are cast to function types, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (variant) {
            // Trip details: map, report button and optional action sheet
            0 -> {
                // These casts match the types the trip constructor stores, and no other code path
                // sets variant 0.
                val trip = model as TripItem
                val params = extra as TripDetailsParams
                val tripFragment = fragment as TripDetailsFragment
                Box {
                    // The 84dp bottom padding clears the report button: its 64dp height plus 12dp
                    // bottom padding is 76dp, which leaves an 8dp gap. The map callback is rebuilt
                    // only when trip or params change.
                    TripMap(
                        modifier = Modifier.align(Alignment.TopCenter).padding(bottom = 84.dp),
                        onMapReady = remember(trip, params) { TripMapCallback(params, 1, trip) }
                    )
                    if (params.showReportButton) {
                        // A click runs TripDetailsLambda variant 0, which navigates to incident
                        // capture with the fragment's arguments. RoundedCornerShape(16) is 16
                        // percent of the shorter side, about 10.24dp on this 64dp button, and the
                        // width fills the box minus 20dp on each side.
                        Button(
                            onClick = remember(tripFragment) { TripDetailsLambda(tripFragment, 0) },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 12.dp)
                                .fillMaxWidth(1.0f)
                                .height(64.dp),
                            shape = RoundedCornerShape(16),
                            colors = title as ButtonColors
                        ) {
                            ButtonUiLabelContent()
                        }
                    }
                    // The sheet stays visible only while enabled.value is true; the dismiss
                    // callback built below sets it to false.
                    if (tripFragment.enabled.value) {
                        // For example, start "Depot", state "to" and end "Airport" give "Depot to
                        // Airport".
                        val sheetTitle = trip.tripStartLocation + " " + state + " " + trip.tripEndLocation
                        val firstOption = trip.incognito
                        val secondOption = trip.nonScorable
                        val onDismiss = remember(tripFragment) { TripDetailsLambda(tripFragment, 1) }
                        val primary = primaryAction as () -> Unit
                        // Each wrapper is remembered against its own lambda, so a new one is
                        // created only when a different lambda arrives. The values 3 and 4 are
                        // passed to ActionCallback unchanged.
                        val onPrimary = remember(primary) { ActionCallback(3, primary) }
                        val secondary = secondaryAction as () -> Unit
                        val onSecondary = remember(secondary) { ActionCallback(4, secondary) }
                        TripActionSheet(
                            sheetTitle,
                            params.sheetConfig,
                            firstOption,
                            secondOption,
                            onDismiss,
                            onPrimary,
                            onSecondary,
                            false
                        )
                    }
                }
            }
            // Acknowledged library entry with a link to its licence
            else -> {
                // Library entry: a bold 16sp name, then an optional description and version, the
                // licence line and a clickable link, all inside 16dp padding.
                val library = model as Library
                Column(modifier = Modifier.padding(16.dp)) {
                    Row {
                        Text(
                            text = library.libraryName,
                            style = MaterialTheme.typography.body1.copy(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // An empty description skips both its row and its 8dp spacer, so the version
                    // then sits only 8dp below the name.
                    if (library.libraryDescription != "") {
                        Spacer(modifier = Modifier.size(8.dp))
                        Row {
                            Text(
                                text = library.libraryDescription,
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // The version row is left out when the version is empty; otherwise state is
                    // the pattern, so "v%s" with "2.1" shows "v2.1".
                    if (library.libraryVersion != "") {
                        Row {
                            Text(
                                text = String.format(state, library.libraryVersion),
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.onSurface,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }
                    // Licence names are joined with the default ", " separator, so licences A and
                    // B give "A, B". A null or empty list formats the pattern with an empty
                    // string.
                    Row {
                        Text(
                            text = String.format(title as String, library.licenses.orEmpty().joinToString { it.licenseName }),
                            style = MaterialTheme.typography.body2.copy(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                    val uri = extra as Uri
                    val acknowledgementFragment = fragment as AcknowledgementFragment
                    // Remembered against the URI and the fragment, so recomposition reuses one
                    // UriIntentLauncher. The whole row takes the click, not just the text.
                    val onLinkClick = remember(uri, acknowledgementFragment) {
                        UriIntentLauncher(uri, acknowledgementFragment, 1)
                    }
                    Row(modifier = Modifier.clickable(onClick = { onLinkClick() })) {
                        Text(
                            text = String.format(primaryAction as String, secondaryAction as String),
                            style = MaterialTheme.typography.body2.copy(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
    }
}
