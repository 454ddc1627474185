/*
 * Draws a trip summary row made of a column of start and end times, a tinted route icon and two
 * stacked location rows, each with a bold origin over a lighter destination.
 * TripTimeAndLocationNames builds the row from TimeColumn, the route Image and two TripLocationRow
 * calls, and its isEnabled flag decides whether the times come first or last. TimeColumn stacks
 * two TripTime texts of the same fixed width. invokeTimeColumn lets callers that pass a plain
 * Float width and an Int reach the private TimeColumn.
 */
@file:JvmName("TripTimeAndLocationsKt")

package com.miridex.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.theming.CompanionPreview
import com.miridex.common.ui.theming.PreviewTheme
import com.miridex.common.ui.theming.TextStyles

/**
 * Shows both layouts in one list: the first item passes isEnabled explicitly with empty location
 * strings, which are non-null and so print as empty text rather than the fallback label; the
 * second item relies on the default.
 */
@CompanionPreview
@Composable
fun PreviewLightTripTimeAndLocationNames() {
    PreviewTheme {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                TripTimeAndLocationNames(
                    "",
                    "",
                    "8:00",
                    "",
                    "",
                    "9:00",
                    true
                )
            }
            item {
                TripTimeAndLocationNames(
                    "Home",
                    "work",
                    "8:00",
                    "Work",
                    "Home",
                    "10:00"
                )
            }
        }
    }
}

/** `TimeColumn` as Java's `app.techsupport.TripTimeLambda` calls it again (width in dp; `changed` is the call's own flags). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun invokeTimeColumn(startTime: String, endTime: String, width: Float, changed: Int): Any {
    // Float to Dp is a direct unit wrap, so 80f becomes 80.dp; Unit is returned so the result type
    // is Any.
    TimeColumn(startTime, endTime, width.dp)
    return Unit
}

@Composable
private fun TimeColumn(startTime: String, endTime: String, width: Dp) =
    Column {
        Row(
            modifier = Modifier
                .padding(top = 0.dp)
        ) {
            TripTime(time = startTime, width = width)
        }

        // The 34 dp top padding sets the vertical gap between the start time and the end time
        // below it.
        Row(
            Modifier
                .padding(top = 34.dp)
        ) {
            TripTime(time = endTime, width = width)
        }
    }


@Composable
fun TripLocationRow(
    origin: String?,
    destination: String?
) {

    // The 8 dp bottom padding adds space under each origin and destination pair.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        Column {
            Text(
                // Missing values fall back to a string resource label
                text = origin ?: stringResource(R.string.location_unknown),
                color = MaterialTheme.colorScheme.onSurface,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )

            // The -2 dp offset draws the destination slightly closer to the origin; offset moves
            // only the drawing, so the column's measured height stays the same.
            Text(
                text = destination ?: stringResource(R.string.location_unknown),
                modifier = Modifier
                    .offset(y = (-2).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

/**
 * Modifier order matters: width fixes the outer box, offset shifts its drawing by offsetX without
 * moving neighbours, and the end padding is taken from inside that width, so a width of 80 dp with
 * endPadding 8 dp leaves 72 dp for the text.
 */
@Composable
fun TripTime(time: String, width: Dp, offsetX: Dp = 0.dp, endPadding: Dp = 0.dp) {
    Text(
        text = time,
        modifier = Modifier
            .width(width)
            .offset(x = offsetX)
            .padding(end = endPadding),
        style = TextStyles.textListItemNormalNonBold().copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp
        )
    )
}

@Composable
fun TripTimeAndLocationNames(
    origin: String?,
    destination: String?,
    startTime: String,
    returnOrigin: String?,
    returnDestination: String?,
    endTime: String,
    isEnabled: Boolean = true,
) = Row(
    verticalAlignment = Alignment.CenterVertically
) {
    // Both possible TimeColumn calls share this 80 dp width, so the times get the same space on
    // either side.
    val timeColumnWidth = 80.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 20.dp)
    ) {
        // The time column sits before the locations when enabled, after them otherwise
        if (isEnabled)
            TimeColumn(
                startTime = startTime,
                endTime = endTime,
                timeColumnWidth
            )

        Column {
            // requiredHeight forces 74 dp even if the parent allows less, and the 35 dp offset
            // lowers the drawn icon without changing where the next column starts.
            Image(
                // drawable resource id
                painter = painterResource(R.drawable.trip_route_icon),
                contentDescription = "",
                modifier = Modifier
                    .requiredWidth(12.dp)
                    .width(12.dp)
                    .requiredHeight(74.dp)
                    .offset(y = 35.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
        }

        // The 12 dp start padding keeps the location text clear of the 12 dp wide icon.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
        ) {
            TripLocationRow(
                origin = origin,
                destination = destination
            )

            // The 10 dp spacer separates the outbound pair from the return pair.
            Spacer(modifier = Modifier.height(10.dp))

            TripLocationRow(
                origin = returnOrigin,
                destination = returnDestination,
            )
        }

        // In this branch the time column is the row's last child, so it sits just inside the row's
        // 20 dp end padding.
        if (!isEnabled)
            TimeColumn(
                startTime = startTime,
                endTime = endTime,
                timeColumnWidth
            )
    }
}
