/*
 * Builds a dashboard dialog: DashboardContent gets ApplicationState and the emergency-event models
 * from Koin, then stacks the theme buttons, the fleet list and EmergencyScreen in one column. The
 * child composables read ApplicationState flows and write user choices back through its setters
 * (setTheme, setSelectedFleet), so selections change shared state and are not held in local
 * variables. FleetCard and ToggleRow are small stateless rows whose caller supplies the label,
 * value and click handling.
 */
package app.emergency3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.model.CompanionFleet
import org.koin.compose.koinInject
import repository.UserMessageRepository

/**
 * Every dependency except onDismiss has a koinInject default, so a caller passes only the dismiss
 * callback, and a test can pass its own instances instead.
 */
@Composable
fun DashboardContent(state: ApplicationState = koinInject(),
                     potentialCrashModel: PotentialCrashModel = koinInject(),
                     crashDecisionModel: CrashDecisionModel = koinInject(),
                     tripleTapModel: TripleTapModel = koinInject(),
                     sosModel: SOSModel = koinInject(),
                     repository: UserMessageRepository = koinInject(),
                     onDismiss: () -> Unit) {

    // Each collectAsState call subscribes this composable to that flow, so a new emission on any
    // of them recomposes the whole dialog.
    val tripInProgress by state.tripInProgress.collectAsState()
    val selectedLanguage by state.selectedLanguage.collectAsState()
    val dataSharingPermissionGranted by state.dataSharingPermissionGranted.collectAsState()

    val fleetFeatures by state.fleetFeatures.collectAsState()

    // Both flags are held with remember, so they keep their first values across recompositions;
    // fleetFeatureOn starts false whatever fleetFeatures is, and only the effect below brings the
    // two flags into line with fleetFeatures.
    val (fleetFeatureOn, setFleetFeatureOn) = remember { mutableStateOf(false) }
    val (personalSafetyOn, setPersonalSafetyOn) =
        remember { mutableStateOf(fleetFeatures == ApplicationState.FleetFeatures.PersonalSafety) }

    // The effect restarts whenever fleetFeatures changes and leaves the two flags opposite:
    // PersonalSafety gives fleet false and safety true, and any other value gives fleet true and
    // safety false.
    LaunchedEffect(fleetFeatures) {
        setFleetFeatureOn(fleetFeatures != ApplicationState.FleetFeatures.PersonalSafety)
        setPersonalSafetyOn(fleetFeatures == ApplicationState.FleetFeatures.PersonalSafety)
    }

    val sledTest by state.sledTest.collectAsState()
    val loggedInState by state.loggedInState.collectAsState()
    val networkState by state.networkState.collectAsState()
    val hasAnyTrips by state.hasAnyTrips.collectAsState()
    val outOfBounds by state.outOfBounds.collectAsState()

    val preDriveCheckListFeatureOn by state.preDriveCheckListFeatureOn.collectAsState()
    val bluetoothButton by state.bluetoothButton.collectAsState()
    val eventNotifications by state.eventNotifications.collectAsState()
    val incognitoFeatureOn by state.isIncognitoFeatureOn.collectAsState()
    val tripMapFeatureOn by state.isTripMapFeatureOn.collectAsState()
    val phoneNumberVerified by state.phoneNumberVerified.collectAsState()
    val interactedWithECallCard by state.interactedWithECallCard.collectAsState()
    val aiMessagingFeatureOn by state.isAiMessagingFeatureOn.collectAsState()

    // The scope is tied to this composition, so coroutines that EmergencyScreen launches through
    // it are cancelled once the dialog leaves the screen.
    val scope = rememberCoroutineScope()

    // onDismissRequest runs on back press or a tap outside the dialog, and the caller's onDismiss
    // decides whether the dialog is removed.
    Dialog(onDismissRequest = onDismiss) {
        Column (modifier = Modifier.fillMaxWidth()) {

            ThemeSettings(state)

            FleetList(state)

            // spacer
            Spacer(modifier = Modifier.height(8.dp))

            EmergencyScreen(
                scope,
                potentialCrashModel = potentialCrashModel,
                crashDecisionModel = crashDecisionModel,
                tripleTapModel = tripleTapModel,
                sosModel = sosModel,
                state = state,
                repository = repository)

            // spacer
            Spacer(modifier = Modifier.height(8.dp))

        }
    }
}

@Composable
fun FleetCard(
    name: String,
    onClick: () -> Unit,
) {

    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button fills the row, so the whole width reacts to a tap and not only the text.
        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = name)
        }
    }
}

/**
 * The row holds no state: the checkbox shows checked and passes taps to onCheckedChange, so the
 * caller must store the new value and pass it back or the box will not change.
 */
@Composable
fun ToggleRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The fixed 34dp height keeps rows evenly spaced in a list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )

        Text(
            text = label,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

@Composable
fun FleetList(state: ApplicationState) {
    val myFleets by state.myFleets.collectAsState()
    Column {
        Row(
            modifier = Modifier.padding(horizontal = 34.dp).fillMaxWidth()
        ) {
            Text("Fleets:")
        }

        // map is used only for its effect, giving one card per fleet in list order; an empty list
        // shows just the heading. Each click lambda captures its own fleet object.
        myFleets.map { fleet: CompanionFleet ->
            FleetCard(
                name = fleet.name,
                onClick = { state.setSelectedFleet(fleet) }
            )
        }
    }
}

@Composable
fun ThemeSettings(state: ApplicationState) {

    Column {

        Row(
            modifier = Modifier.padding(horizontal = 34.dp).fillMaxWidth()
        ) {
            Text("Theme:")
        }
        Row(
            modifier = Modifier.padding(horizontal = 34.dp).fillMaxWidth()
        ) {
            // Both theme buttons share one color set, so neither looks selected; the active theme
            // lives only in ApplicationState.
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary,
                contentColor = MaterialTheme.colors.onSecondary
            )
            // The chosen ECallManageSettings constant goes straight to ApplicationState, and the
            // dialog itself does not redraw with the new theme.
            Button(
                onClick = { state.setTheme(ECallManageSettings.THEME_LIGHT) },
                colors = buttonColors
            ) {
                Text("Light")
            }
            Spacer(Modifier.size(20.dp))
            Button(
                onClick = { state.setTheme(ECallManageSettings.THEME_FILBERT) },
                colors = buttonColors
            ) {
                Text("Filbert")
            }
        }
    }
}
