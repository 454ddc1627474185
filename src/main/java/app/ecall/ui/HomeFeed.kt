/*
 * Adds the home screen's lazy-list items: a card for the most recent trip when one is held and,
 * for personal-safety fleets outside a sled test, a clickable card showing whether triple tap is
 * on. Taps go back through the caller: the trip card launches a coroutine in the given scope,
 * while the options menu and the triple-tap card set the caller's current modal.
 */
package app.ecall.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.model.TripHolder
import com.miridex.common.ui.MostRecentTrip
import com.miridex.common.ui.theming.defaultElevation
import com.miridex.companion.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's list: the most recent trip's card (its details open with the trip-details
 * feature, its options menu opens the trip's actions while the incognito feature is on) and, for
 * personal-safety fleets, triple tap's state, which opens the triple-tap sheet.
 */
fun LazyListScope.homeFeed(
    visualizerStart: Int,
    visualizerEnd: Int,
    tripDetailsFeatureOn: Boolean,
    tripHolder: TripHolder,
    navigator: MainNavigationHandler,
    incognitoFeatureOn: Boolean,
    setCurrentModal: (ECallModal) -> Unit,
    isPersonalSafety: Boolean,
    tripStartTime: Long,
    hasAnyTrips: Boolean,
    outOfBounds: Boolean,
    scope: CoroutineScope,
    setShowSosDialog: (Boolean) -> Unit,
    layoutDirection: Int,
    sledTest: Boolean,
    tripleTapUntil: Long,
    eCallPageUrl: String,
    applicationState: ApplicationState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    interactedWithECallCard: Boolean,
) {
    // An empty tripUuid means no trip is held, so no trip card is added.
    if (tripHolder.tripUuid.isNotEmpty()) {
        item {
            MostRecentTrip(
                onCardClicked = {
                    if (tripDetailsFeatureOn) {
                        // Runs in the caller's scope, so the coroutine ends with that scope; with
                        // the trip-details feature off, a click on the card does nothing.
                        scope.launch(block = ShowTripBundleCoroutine(tripHolder, navigator, null) as suspend CoroutineScope.() -> Unit)
                    }
                },
                onOptionsMenuClicked = { setCurrentModal(ECallModal.TripActions) },
                trip = tripHolder,
                optionsMenuEnabled = incognitoFeatureOn && !tripHolder.expired,
            )
        }
    }
    // A sled test hides the triple-tap card even for personal-safety fleets.
    if (isPersonalSafety && !sledTest) {
        item {
            Card(
                Modifier.padding(16.dp, 0.dp, 16.dp, 12.dp).fillMaxWidth()
                    .clickable { setCurrentModal(ECallModal.TripleTap) },
                elevation = defaultElevation,
            ) {
                Row(Modifier.padding(16.dp)) {
                    // The weight pushes the status text to the row's far end.
                    Text(stringResource(R.string.triple_tap_sheet_title), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    // Triple tap shows as on while tripleTapUntil is later than the current epoch
                    // milliseconds; a deadline 30 s ahead shows on. The clock is read only when
                    // this item composes, so the label turns off only on a later recomposition.
                    Text(stringResource(if (tripleTapUntil > System.currentTimeMillis()) R.string.status_on else R.string.status_off))
                }
            }
        }
    }
}
