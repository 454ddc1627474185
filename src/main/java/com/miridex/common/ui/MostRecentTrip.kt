/*
 * Draws a card summarising a single trip from a TripHolder: a top bar with a status icon, caption,
 * optional text and options menu, then the start date, the route, a divider, and the duration and
 * distance. MostRecentTrip takes the trip and two click callbacks and passes trip fields down to
 * smaller composables, which only read them. Clicks go back up through the lambdas. The one piece
 * of local state is the icon choice in IncognitoNstIcon, which a LaunchedEffect keyed on the trip
 * recomputes. The preview functions wrap the card in PreviewTheme with mock trip data.
 */
package com.miridex.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.R
import com.miridex.common.model.TripHolder
import com.miridex.common.model.mockDefaultLatestTrip
import com.miridex.common.ui.theming.CompanionPreview
import com.miridex.common.ui.theming.PreviewTheme
import com.miridex.common.ui.theming.defaultElevation

@Composable
fun IncognitoNstIcon(trip: TripHolder) {
  // Until the effect below has run, the default icon at 16dp is what gets drawn. The destructured
  // setters write into these remembered states, and each write triggers a recomposition.
  val (tripIcon, setTripIcon) = remember { mutableIntStateOf(R.drawable.nst_drawable4_18) }
  val (tripIconSize, setTripIconSize) = remember { mutableStateOf(16.dp) }
  // The effect restarts whenever the trip key changes. The branches are tested in order, so a trip
  // that is both incognito and nonScorable gets the incognito icon.
  LaunchedEffect(key1 = trip) {
    when {
      trip.incognito -> {
        setTripIcon(R.drawable.nst_incognito1)
        setTripIconSize(18.dp)
      }
      trip.nonScorable -> {
        setTripIcon(R.drawable.nst_invalidate)
        setTripIconSize(18.dp)
      }
      else -> {
        // Resetting in the else branch matters because the state is remembered. Without it, an
        // icon chosen for an earlier incognito or non-scorable trip would stay when the key
        // changes to an ordinary trip.
        setTripIcon(R.drawable.nst_drawable4_18)
        setTripIconSize(16.dp)
      }
    }
  }

  // A fixed 32dp square with 6dp rounded corners and centred content, so the 16dp and 18dp icons
  // both sit in the middle of the same tile.
  Row(
    modifier = Modifier
      .size(32.dp, 32.dp)
      .clip(RoundedCornerShape(6.dp))
      .background(color = MaterialTheme.colors.onSurface),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(
      painter = painterResource(id = tripIcon),
      contentDescription ="",
      modifier = Modifier
        .size(tripIconSize)
        .semantics() {
          // Puts the chosen drawable's integer resource id into the semantics tree, for example
          // "nstIcon " followed by that id. This lets the three icon cases be told apart by
          // checking the semantics.
          contentDescription = "nstIcon $tripIcon"
        },
      colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryVariant)
    )
  }
}

/**
 * The most recent trip, showing all info like route and time, in a card.
 *
 * @param onCardClicked The action to take place when the card itself is pressed
 * @param onOptionsMenuClicked The action which should take place when this card's options menu is
 * pressed
 * @param trip The `TripHolder` object encapsulating the overview info of the trip
 * @param optionsMenuEnabled Whether the options menu on the top bar is enabled
 */
@Composable
fun MostRecentTrip(
    onCardClicked: () -> Unit,
    onOptionsMenuClicked: () -> Unit,
    trip: TripHolder,
    optionsMenuEnabled: Boolean = true
) {
    // Horizontal padding of 16dp with no top padding and 8dp at the bottom keeps stacked cards 8dp
    // apart.
    Card(
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = defaultElevation
    ) {
        // The whole content column is clickable and calls onCardClicked. The IconButton inside the
        // top bar handles its own clicks, so a tap on the menu button runs onOptionsMenuClicked
        // instead.
        Column(
            modifier = Modifier
                .clickable(onClick = onCardClicked)
        ) {
            // End padding is 0 so the options menu can sit close to the card's right edge, using
            // only its own 4dp end padding.
            Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp)) {
                Column {
                    // NST icon, caption and the options menu
                    Row {
                        MostRecentTripTopBar(trip = trip,
                                             onOptionsMenuClicked = onOptionsMenuClicked,
                                             optionsMenuEnabled = optionsMenuEnabled)
                    }
                    Row {
                        TripStartDate(trip.date)
                    }
                    Row(modifier = Modifier.padding(top = 0.dp)) {
                        TripTimeAndLocationNames(trip.startCity,
                                                 trip.startStreet,
                                                 trip.startTime,
                                                 trip.endCity,
                                                 trip.endStreet,
                                                 trip.endTime,
                                                 true)
                    }
                    // Thin divider between the route and the time and distance
                    Spacer(
                        modifier = Modifier
                            .alpha(0.15f)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = MaterialTheme.colors.onSurface)
                    )
                    // The 12dp above and below spaces the duration and distance row away from the
                    // divider and the card's bottom edge.
                    Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                        TripTimeAndDistance(trip)
                    }
                }
            }
        }
    }
}

@Composable
fun MostRecentTripTopBar(trip: TripHolder,
                         onOptionsMenuClicked: () -> Unit,
                         optionsMenuEnabled: Boolean = true) {
    // The row fills the card width so that the options menu, placed last, can push itself to the
    // right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {
        IncognitoNstIcon(trip)
        Spacer(modifier = Modifier.size(14.dp))
        // This column has no weight and takes its natural width. The menu row after it fills
        // whatever width remains.
        Column() {
            Text(
                text = stringResource(id = R.string.nstAiCaptionText),
                style = TextStyle(color = MaterialTheme.colors.primary,
                                  fontSize = 16.sp,
                                  fontWeight = FontWeight.Bold)
                                   )
            // Copying the property into a local val allows the smart cast to non-null in the check
            // below.
            val aiNstText = trip.aiNstText
            // When the text is null, only the caption is shown and the column is one line shorter.
            if (aiNstText != null)
            { Text(text = aiNstText,
                   modifier = Modifier.semantics { contentDescription = "aiNstText" },
                   style = TextStyle(color = MaterialTheme.colors.primary,
                                     fontSize = 14.sp,
                                     fontWeight = FontWeight.Normal)) }

        }

        // Aligning to the top keeps the menu level with the caption when the optional second line
        // makes the column taller.
        Row(modifier = Modifier.padding(end = 4.dp).align(Alignment.Top)) {
            OptionsMenu(onOptionsMenuClicked, optionsMenuEnabled)
        }
    }
}

@Composable
fun OptionsMenu(onOptionsMenuClicked: () -> Unit, enabled: Boolean = true) {
    // The offset moves the drawn button up by 2dp without changing the space it takes in layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-2).dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // When disabled, no button is drawn, so there is nothing to click.
        if (enabled) {
            IconButton(onClick = onOptionsMenuClicked) {
                Icon(painter = painterResource(id = R.drawable.android_app_popup_menu),
                     contentDescription = ""
                    )
            }
        } else {
            // A 48dp spacer takes the place of the IconButton, which is 48dp in Material. This
            // keeps the top bar the same height and width when the menu is disabled.
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Preview a default card
 */
@CompanionPreview
@Composable
fun DefaultPreview() {
    // Uses the default optionsMenuEnabled of true, so the menu button is shown.
    PreviewTheme {
        MostRecentTrip(
            onCardClicked = {},
            onOptionsMenuClicked = {},
            trip = mockDefaultLatestTrip
        )
    }
}

/**
 * Preview a large card
 */
@CompanionPreview
@Composable
fun PreviewBigCard() {
    PreviewTheme {
        MostRecentTrip(
            onCardClicked = {},
            onOptionsMenuClicked = {},
            trip = mockDefaultLatestTrip
        )
    }
}

/**
 * Preview a normal card
 */
@CompanionPreview
@Composable
fun PreviewDefaultCardEndStreetNotAvailable() {
    PreviewTheme {
        MostRecentTrip(
            onCardClicked = {},
            onOptionsMenuClicked = {},
            trip = mockDefaultLatestTrip
        )
    }
}

/**
 * Preview a card for a trip marked non-scorable by the user
 */
@CompanionPreview
@Composable
fun PreviewNonScorableByUser() {
    PreviewTheme {
        MostRecentTrip(
            onCardClicked = {},
            onOptionsMenuClicked = {},
            trip = mockDefaultLatestTrip)
    }
}

@Composable
fun TripDistance(distance: String) {
    // This emits an image, a spacer and a text with no container of their own. Their arrangement
    // comes from the caller's layout, which in TripTimeAndDistance is a Row that lays them out
    // left to right.
    Image(painter = painterResource(id = R.drawable.android_app_popup_menu),
          contentDescription = "",
          modifier = Modifier.size(14.dp),
          colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
         )
    Spacer(modifier = Modifier.size(4.dp))
    Text(text = distance,
         style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary,
                                                     fontSize = 12.sp,
                                                     fontWeight = FontWeight.SemiBold))
}

@Composable
fun TripStartDate(date: String) {
    // The colour is set both directly and in the style. Both use primary, so either one gives the
    // same result.
    Text(text = date,
         color = MaterialTheme.colors.primary,
         style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary,
                                                     fontSize = 13.sp,
                                                     fontWeight = FontWeight.Normal))
}

@Composable
fun TripTime(duration: String) {
    // Follows the same pattern as TripDistance: a 14dp tinted icon, a 4dp gap and semibold 12sp
    // text, with the caller's layout positioning them.
    Image(
        painter = painterResource(id = R.drawable.ui__dpad__c__dpad_sensor_mtrl_alpha),
        contentDescription = "",
        modifier = Modifier.size(14.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
    )
    Spacer(modifier = Modifier.size(4.dp))
    Text(text = duration,
         style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary,
                                                     fontSize = 12.sp,
                                                     fontWeight = FontWeight.SemiBold))
}

@Composable
fun TripTimeAndDistance(trip: TripHolder) {
    // The weight and colour of the duration and distance text come from TripTime and TripDistance,
    // while this row sets the horizontal positions.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Inside a Row the three leading spacers add their widths: 12 + 18 + 48 = 78dp of indent
        // before the duration icon.
        Spacer(modifier = Modifier.size(12.dp))
        Spacer(modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(48.dp))
        TripTime(trip.duration)
        // Puts a 16dp gap between the duration text and the distance icon.
        Spacer(modifier = Modifier.size(16.dp))
        TripDistance(trip.distance)
    }
}
