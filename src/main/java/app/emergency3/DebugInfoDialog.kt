/*
 * Builds a modal dialog that gathers app, fleet, trip, user and device state into one multi-line
 * text block that the user can copy. Most values come from ApplicationState and TripsViewModel
 * flows read with collectAsState, so the text is rebuilt whenever one of them emits. A few values
 * are read directly from SdkCore, SdkSettings and the location sensor controller on each
 * composition. Three pieces of remembered state (the fleet feature flags, the triple-tap end date
 * and the token-expiry text) are filled by LaunchedEffect blocks keyed on their inputs. The caller
 * supplies the clipboard action and the dismiss callback.
 */
@file:JvmName("DebugInfoDialog")

package app.emergency3

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.car.SdkCore
import app.car.SdkSettings
import com.miridex.common.ApplicationState
import java.util.Date
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.sensor.events.LocationSensorController as LocationSensorControllers
import app.sensor.events.LocationSensorController
import app.trip3.TripsViewModel

/**
 * secondInstant is a millisecond epoch value shown under TokenExpires. idToken is passed only to
 * the second copy button and never appears in the displayed text.
 */
@Composable
fun showDebugInfoDialog(
    appState: ApplicationState,
    tripsViewModel: TripsViewModel,
    secondInstant: Long,
    idToken: String,
    copyToClipBoardRequested: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Shared by both buttons so they use the theme's primary and onPrimary colours.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.colorScheme.onPrimary,
    )
    val context = LocalContext.current
    // Reading .value from these State objects further down makes the dialog recompose whenever the
    // underlying flow emits.
    val previousTripFlow = tripsViewModel.mostRecentTripState.collectAsState()
    val previousSelectedFleet = appState.selectedFleet.collectAsState()
    val previousLokaliseBundleId = appState.lokaliseBundleId.collectAsState()
    val previousOutOfBounds = appState.outOfBounds.collectAsState()
    val previousFleetFeatures = appState.fleetFeatures.collectAsState()
    // Starts false and is set only by the LaunchedEffect below, so the first frame shows false
    // even for an Fnol fleet.
    val (isFLNOLActive, setFLNOLActive) = remember { mutableStateOf(false) }
    // Unlike the FNOL flag, this one is seeded from the current feature value, so its first frame
    // is already correct.
    val (isPersonalSafetyActive, setPersonalSafetyActive) = remember {
        mutableStateOf(previousFleetFeatures.value == ApplicationState.FleetFeatures.PersonalSafety)
    }
    val showFnol4Fleet = previousFleetFeatures.value
    // Keyed on the feature value, so both flags are recomputed each time the fleet feature
    // changes. The two flags cannot both be true because each is compared against a different enum
    // value.
    LaunchedEffect(showFnol4Fleet) {
        setFLNOLActive(previousFleetFeatures.value == ApplicationState.FleetFeatures.Fnol)
        setPersonalSafetyActive(previousFleetFeatures.value == ApplicationState.FleetFeatures.PersonalSafety)
    }
    val previousPersonalSafetyCountries = appState.personalSafetyCountries.collectAsState()
    val previousTripleTapUntil = appState.tripleTapUntil.collectAsState()
    // Shows "Not set" until the effect keyed on tripleTapUntil formats the timestamp.
    val (tripleTapEndDate, setTripleTapEndDate) = remember { mutableStateOf("Not set") }
    val installationHash = SdkSettings.installationHash
    // Read directly rather than from a flow, so it refreshes only when something else recomposes
    // the dialog. Shows "No" when there is no active trip.
    val currentTrip = SdkCore.instance.getActiveTrip()?.key ?: "No"
    val previousTrip = previousTripFlow.value?.tripUuid ?: "No"
    val previousUserInfo = appState.userInfo.collectAsState()
    val previousdataSharingPermissionGranted = appState.dataSharingPermissionGranted.collectAsState()
    val previousPushToken = appState.pushToken.collectAsState()
    // A plain call, so it is re-evaluated on every recomposition and serialized to JSON further
    // down.
    val previousEmergencyProps = appState.getEmergencyProps()
    val previousSelectedLanguage = appState.selectedLanguage.collectAsState()
    val previousSelectedCallCenterLanguage = appState.selectedCallCenterLanguage.collectAsState()
    // Holds the formatted secondInstant that is displayed as TokenExpires. Shows "Unknown" until
    // the effect keyed on secondInstant runs.
    val (previousLocale, setActiveLocale) = remember {
        mutableStateOf<String>("Unknown")
    }
    // GPS precision is high while any location request is active
    val locationSensorController = LocationSensorControllers.get()
    // The emptiness check runs on every recomposition while holding LocationSensorController.lock,
    // so it is consistent with any code that synchronizes on the same lock.
    val userLocationSensitivity = synchronized(LocationSensorController.lock) {
        if (locationSensorController.reasons.isNotEmpty()) {
            "High"
        } else {
            "Low"
        }
    }
    // Date.toString uses the device's default time zone. A tripleTapUntil of 0 prints the epoch
    // start rather than "Not set".
    LaunchedEffect(previousTripleTapUntil.value) {
        setTripleTapEndDate(Date(previousTripleTapUntil.value).toString())
    }
    LaunchedEffect(secondInstant) {
        setActiveLocale(Date(secondInstant).toString())
    }
    // Fields are separated by blank lines, so both the screen and the copied string show one field
    // per paragraph. TripleTapMode is true only while tripleTapUntil is still in the future: a
    // value of now+60000 gives true, and 0 gives false. Null values, such as a missing userId or
    // fleet, render as "null".
    val debugInfo = "Phone: ${Build.MODEL} ${Build.BRAND} ${Build.DEVICE}" +
        "  \n\nCompanion: 7.0.0 (45) \n\nAuth0 tenant: auth-tenant.example \n\nOut of coverage: ${previousOutOfBounds.value}" +
        " \n\nFleet FNOL: $isFLNOLActive" +
        " \n\nFleet personal safety: $isPersonalSafetyActive" +
        " \n\nPersonal safety countries: ${previousPersonalSafetyCountries.value.joinToString()}" +
        " \n\nCoreSDK: 7.0.1-beta07 \n\nBehaviorSDK: 1.0.1-alpha55-1 \n\nSAL: 5.4.37 \n\nCoreSDK InstallationHash: $installationHash" +
        " \n\nMonitoring SAL: true \n\nTripleTapMode: ${previousTripleTapUntil.value > System.currentTimeMillis()}" +
        "  \n\nTripleTapEndDate: $tripleTapEndDate" +
        " \n\nCurrentTrip: $currentTrip" +
        " \n\nPreviousTrip: $previousTrip" +
        " \n\nUserId: ${previousUserInfo.value?.userId}" +
        " \n\nData Sharing Auth: ${previousdataSharingPermissionGranted.value}" +
        " \n\nLocation Auth: authorized \n\nMotion&Fitness Auth: authorized \n\nBundle Id: ${context.packageName}" +
        " \n\nPushToken: ${previousPushToken.value}" +
        " \n\nGPSState: $userLocationSensitivity precision" +
        " \n\nEmergencyProps: ${Json.encodeToString(previousEmergencyProps)}" +
        " \n\nTokenExpires: $previousLocale" +
        " \n\nCalc preferred language: ${previousSelectedCallCenterLanguage.value}" +
        " \n\nLokalise: ${previousLokaliseBundleId.value} Type: pre-release" +
        " \n\nCurrent Language: ${previousSelectedLanguage.value}" +
        " \n\nFleet props: ${Json.encodeToString(previousSelectedFleet.value?.clientConfiguration)}"
    // Back presses and outside taps call onDismiss. The caller decides whether the dialog stays
    // shown.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(modifier = Modifier.padding(16.dp)) {
                // weight(1f, fill = false) lets long text shrink so the buttons stay visible, and
                // verticalScroll lets the text scroll within the remaining space.
                Text(
                    text = debugInfo,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                )
                // Passes exactly the displayed text to the callback, then shows a short toast
                // whatever the callback did.
                Button(
                    onClick = {
                        copyToClipBoardRequested(debugInfo)
                        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                    },
                    colors = buttonColors,
                ) {
                    Text("Copy")
                }
                // Copies the id token without showing a toast.
                Button(
                    onClick = {
                        copyToClipBoardRequested(idToken)
                    },
                    colors = buttonColors,
                ) {
                    Text("Copy id token")
                }
            }
        }
    }
}
