/*
 * A single function object whose kind chooses one of sixteen numbered actions or a default, used
 * as a callback by reports, lazy lists, effects and input handlers. Each branch casts data, extra
 * and the invoked argument to the types it expects, so a mismatched combination throws
 * ClassCastException. Branches add report records, build list rows, launch coroutines on a given
 * scope, and update form fields, focus and application state. Kind 5 returns whatever
 * putPrefetchedLogo returns and kind 6 returns a DisposableEffectResult, while all other kinds
 * return Unit.
 */
package app.car

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.calretor.event.CrashEventRecord
import app.dialogs.ConfirmationResult
import app.events.SdkEventType
import app.report.ReportBuilder
import app.session.SessionViewModel
import app.trips.EmergencyDetailsSection
import app.trips.PassengerDetailsSection
import app.pelvatia.ui.TripDetailsParams
import app.trips.TripHeader
import app.pelvatia.ui.TripItem
import app.trips.TripStatsSection
import com.miridex.appsettings.AudioAlertSettingFragment
import com.miridex.appsettings.AudioPreferencesFragment
import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.appsettings.EmergencyTimerFragment
import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.common.ApplicationState
import com.miridex.common.model.FormSpecItem
import com.miridex.userprofile.MyVehicleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in covers the stickyHeader call used by kind 1.
 */
@OptIn(ExperimentalFoundationApi::class)
class UiEventHandler(
    val data: Any?,
    val kind: Int,
    val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        when (kind) {
            // The crash record is always added. Only a DriverTripStart event also adds the active
            // trip, which must exist or the non-null assertion throws.
            0 -> {
                val builder = event as ReportBuilder
                val crashEvent = data as CrashEventRecord
                builder.addRecord(crashEvent)
                when (crashEvent.type) {
                    SdkEventType.DriverTripStart -> {
                        val activeTrip = (extra as SdkCore).getActiveTrip()!!
                        builder.addTrip(activeTrip)
                    }

                    else -> Unit
                }
                return Unit
            }

            // Rows appear in call order: the sticky header, then the optional passenger and
            // emergency sections chosen by params, then stats last.
            1 -> {
                val scope = event as LazyListScope
                val trip = extra as TripItem
                scope.stickyHeader {
                    TripHeader(trip)
                }
                val params = data as TripDetailsParams
                if (params.showPassengerDetails) {
                    scope.item {
                        PassengerDetailsSection(trip)
                    }
                }
                if (params.showEmergencyDetails) {
                    scope.item {
                        EmergencyDetailsSection(trip)
                    }
                }
                scope.item {
                    TripStatsSection(trip)
                }
                return Unit
            }

            // The selection callback runs inside a coroutine launched on data's scope and is not
            // awaited.
            2 -> {
                val tripItem = event as TripItem
                val onTripSelected = extra as (TripItem) -> Unit
                (data as CoroutineScope).launch { onTripSelected(tripItem) }
                return Unit
            }

            // The vehicle camera is turned off for any result, and only a non-null string is
            // wrapped and passed to the field callback.
            3 -> {
                val result = event as String?
                (data as MyVehicleFragment).viewModel.cameraOn = false
                if (result != null) {
                    val fieldState = TextFieldValue(text = result)
                    (extra as (TextFieldValue) -> Unit).invoke(fieldState)
                }
                return Unit
            }

            4 -> {
                val fieldState = event as TextFieldValue
                // With a pattern such as [^0-9], "123" is forwarded, while "12a" shrinks to "12"
                // and is dropped.
                val newValue = fieldState.text
                // Forward the value only when the pattern removes nothing from it
                if ((data as Regex).replace(newValue, "").length == fieldState.text.length) {
                    (extra as (TextFieldValue) -> Unit).invoke(fieldState)
                }
                return Unit
            }

            // A null drawable is passed on unchanged, and the branch returns the result of the
            // store call.
            5 -> {
                val entry = extra as Map.Entry<*, *>
                val drawable = event as Drawable?
                return ApplicationState.putPrefetchedLogo(data as Map<*, *>, entry, drawable)
            }

            // On entering composition the resource string goes to data's callback, and because
            // onDispose is empty nothing is undone on leaving.
            6 -> {
                val effectScope = event as DisposableEffectScope
                val string = (extra as Context).resources.getString(2131890018)
                (data as (String) -> Unit).invoke(string)
                return effectScope.onDispose { }
            }

            // Starts refreshBlockedStatus on data's scope without waiting for it.
            7 -> {
                val boolValue = event as Boolean
                val appState = extra as ApplicationState
                (data as CoroutineScope).launch { appState.refreshBlockedStatus() }
                return Unit
            }

            8 -> {
                val boolValue = event as Boolean
                val mutableState = extra as MutableState<*>
                // The flag takes the inverse of the state's current value, not of the event, so a
                // state holding true sets it to false. The state itself is not written.
                val newValue = !(mutableState.value as Boolean)
                (data as ApplicationState).interactedWithECallCard = newValue
                return Unit
            }

            // The status is set to LoggedOut before clear runs, and the row action is invoked
            // last.
            9 -> {
                val result = event as ConfirmationResult?
                val viewModel = data as SessionViewModel
                viewModel.applicationState.loggedInStatus = ApplicationState.LoggedInState.LoggedOut
                viewModel.applicationState.clear()
                (extra as ActionButtonRow).invoke()
                return Unit
            }

            10 -> {
                val newText = event as String
                val settingValue = data as FormSpecItem
                // The item is updated before the listener receives its key, its type and the new
                // text.
                settingValue.value = newText
                val key = settingValue.key
                val value = settingValue.type
                (extra as (Any?, Int?, String) -> Unit).invoke(key, value, newText)
                return Unit
            }

            11 -> {
                val focusState = event as androidx.compose.ui.focus.FocusState
                // Gaining focus passes data's requester, and losing it passes null.
                val target = if (focusState.isFocused) data as androidx.compose.ui.focus.FocusRequester else null
                (extra as (androidx.compose.ui.focus.FocusRequester?) -> Unit).invoke(target)
                return Unit
            }

            // Adds one row per map key in the map's iteration order, each given the key and the
            // whole map, so an empty map adds none.
            12 -> {
                val scope = event as LazyListScope
                val mapData = data as Map<*, *>
                val keys = mapData.keys.toList()
                val fragment = extra as AudioAlertSettingFragment
                scope.items(keys) { key -> fragment.SettingItem(key, mapData) }
                return Unit
            }

            // Builds the same per-key rows as kind 12, drawn by the audio preferences fragment.
            13 -> {
                val scope = event as LazyListScope
                val mapData = data as Map<*, *>
                val keys = mapData.keys.toList()
                val fragment = extra as AudioPreferencesFragment
                scope.items(keys) { key -> fragment.SettingItem(key, mapData) }
                return Unit
            }

            // Builds the same per-key rows, drawn by the driver position fragment.
            14 -> {
                val scope = event as LazyListScope
                val mapData = data as Map<*, *>
                val keys = mapData.keys.toList()
                val fragment = extra as DriverPositionSettingFragment
                scope.items(keys) { key -> fragment.SettingItem(key, mapData) }
                return Unit
            }

            // The whole options list goes into a single row rather than one row per element.
            15 -> {
                val scope = event as LazyListScope
                val customOptions = data as List<*>
                val fragment = extra as EmergencyTimerFragment
                scope.item { fragment.TimerOptions(customOptions) }
                return Unit
            }

            else -> {
                // Any kind above 15 or below 0 lands here and builds per-key rows with the speed
                // unit fragment.
                val scope = event as LazyListScope
                val mapData = data as Map<*, *>
                val keys = mapData.keys.toList()
                val fragment = extra as SpeedUnitSettingFragment
                scope.items(keys) { key -> fragment.SettingItem(key, mapData) }
                return Unit
            }
        }
    }
}
