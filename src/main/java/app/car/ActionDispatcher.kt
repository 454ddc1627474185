/*
 * Packs many small callbacks into one Function1 object. The constructor's kind picks a branch of
 * invoke, target is the object captured for that branch, and p1 is the argument the caller passes
 * at call time. Each branch casts target and p1 to the types it expects, so a dispatcher must be
 * built with a target that matches its kind, or invoke throws ClassCastException. The branches
 * cover SDK license callbacks, Koin setup, navigation, Compose state, map marker lookup, okio
 * copying, serial descriptor labels, settings screens and geofence placement. Most branches return
 * Unit, and a few return a value or a disposable for the caller to keep.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.car

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.data.dataModule
import app.debug.debugModule
import app.delegate.SdkDelegate
import app.onboarding.phone.PositionDisposable as FormDisposable
import app.geofence.GeofenceManager
import app.home.homeModule
import app.incognito.EditState
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel
import app.incognito.incognitoModule
import app.license.LicenseStatusEvent
import effects.FragmentDisposable
import app.location.locationModule
import logging.Log2
import com.google.maps.android.compose.MapApplier as MapOverlayHolder
import com.google.maps.android.compose.MarkerNode as MarkerItem
import app.messagedata.MessageOpenedCoroutine
import com.miridex.usermessages.persistence.MessageWallEntry as UserMessage
import app.messages.UserMessagesViewModel
import app.messages.messagesModule
import app.companion.MainNavigationHandler
import app.navigation.navigationModule
import app.onboarding.phone.PositionDisposable
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.profile.profileModule
import app.sdk.sdkModule
import app.settings.settingsModule
import app.tasks.TaskListener
import app.car.SdkCore as MiridexSdk
import app.car.TaskCoroutine as SendEventCoroutine
import kotlinx.coroutines.CoroutineScope
import okio.buffer
import okio.source
import app.pelvatia.ui.TripListViewModel as TripNavigator
import app.trips.tripsModule
import app.vehicle.vehicleModule
import com.apollographql.apollo.api.DefaultFakeResolver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.miridex.appsettings.AudioAlertSettingFragment
import com.miridex.appsettings.AudioPreferencesFragment
import com.miridex.appsettings.BannerNotificationsFragment
import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.common.ApplicationState
import com.miridex.common.analysis.BaseImageAnalyzer
import com.miridex.common.commonModule
import com.miridex.companion.MainApplication
import com.miridex.graphql.graphqlModule
import com.miridex.home.ui.debug.DebugInfoFragment
import com.miridex.alrirex.AlriRexFragment
import com.miridex.onboarding.ChoosePinFragment
import com.miridex.onboarding.CodeVerificationFragment
import com.miridex.preferences.preferencesModule
import com.miridex.sfarasdk.geofencing.GeofenceBroadcastReceiver
import com.miridex.usermessages.UserMessagesFragment
import com.miridex.userprofile.MyVehicleFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import com.miridex.companion.R

/**
 * kind selects the branch in invoke. Values 0 to 28 have their own branches, and any other value
 * falls to the else branch, which expects a DriverPositionSettingFragment as target.
 */
class ActionDispatcher(private val kind: Int, private val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val sdk = this.target as MiridexSdk
                // Launches SendEventCoroutine on the SDK's mainScope without waiting for it, so
                // invoke returns Unit before the coroutine runs.
                sdk.mainScope.launch(block = SendEventCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            // Kinds 1, 3 and 21 do nothing and return Unit.
            1 -> {
                return Unit
            }
            2 -> {
                // target is the error captured when the dispatcher was built, and p1 is the
                // delegate to notify. The same error can therefore be passed to whichever delegate
                // the caller supplies.
                val errorCode = this.target as ErrorCode
                val sdkDelegate = p1 as SdkDelegate
                sdkDelegate.onLicenseError(errorCode)
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                // Same shape as kind 2, but forwards the captured license status event to
                // onLicenseReceived.
                val sdkDelegate = p1 as SdkDelegate
                sdkDelegate.onLicenseReceived(this.target as LicenseStatusEvent)
                return Unit
            }
            5 -> {
                // p1 is the KoinApplication to configure. INFO logging and the Android context
                // from target are set before the module list is loaded.
                val koinApp = p1 as KoinApplication
                val application = this.target as MainApplication
                koinApp.androidLogger(Level.INFO)
                koinApp.androidContext(application)
                // Registers 17 modules in a single modules call.
                koinApp.modules(
                    listOf(
                        navigationModule, sdkModule, homeModule, settingsModule, dataModule,
                        preferencesModule, tripsModule, debugModule,
                        graphqlModule, vehicleModule, permissionsModule, locationModule, incognitoModule,
                        commonModule, profileModule, onboardingModule, messagesModule
                    )
                )
                return Unit
            }
            6 -> {
                // p1 is the trip's uuid. It reaches the trip details destination under the key
                // "uuid", so the receiving screen must read that same key.
                val uuid = p1 as String
                val navigator = this.target as TripNavigator
                val bundle = Bundle()
                bundle.putString("uuid", uuid)
                (navigator.navigationHandler as MainNavigationHandler).navigateToDestination(R.id.tripDetailsFragment, bundle)
                return Unit
            }
            7 -> {
                // Opening a message launches MessageOpenedCoroutine on the repository's scope and
                // then navigates to the details screen with the id under "messageId". The
                // coroutine is launched, not awaited, so navigation starts before it finishes.
                val message = p1 as UserMessage
                val viewModel = (this.target as UserMessagesFragment).viewModelLazy.value as UserMessagesViewModel
                val repository = viewModel.repository
                val messageId = message.id
                repository.scope.launch(block = MessageOpenedCoroutine(repository, messageId, null))
                val navigator = viewModel.navigationHandler as MainNavigationHandler
                val bundle = Bundle()
                bundle.putString("messageId", messageId)
                navigator.navigateToDestination(R.id.userMessageDetailsFragment, bundle)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (this.target as MutableState<Any?>).value = p1
                return Unit
            }
            9 -> {
                // Returns the marker node whose marker equals p1. It returns null when no node
                // matches or the list is empty.
                val marker = p1
                val holder = this.target as MapOverlayHolder
                // maps-compose keeps the applier's nodes in a private list, read here by reflection.
                val items = MapOverlayHolder::class.java.getDeclaredField("decorations")
                    .apply { isAccessible = true }.get(holder) as List<*>
                // firstOrNull stops at the first match, so if two nodes wrap the same marker, only
                // the earlier one in the list is returned.
                return items.firstOrNull {
                    it is MarkerItem && it.marker == marker
                } as MarkerItem?
            }
            10 -> {
                // Returns a new FragmentDisposable for the vehicle fragment. Kinds 26 and 27 and
                // the else branch do the same with their own fragment and variant number.
                return FragmentDisposable(3, this.target as MyVehicleFragment)
            }
            11 -> {
                // For a path of "items", 0, "id", three calls yield "items", "[0]" and "id".
                this.target as DefaultFakeResolver
                // A list index becomes "[index]", any other path component its text.
                return if (p1 is Int) "[$p1]" else p1.toString()
            }
            // Kinds 12 to 14 copy a captured source into the sink passed as p1: a buffered source,
            // a byte array or a file.
            12 -> {
                (p1 as okio.BufferedSink).writeAll(this.target as okio.BufferedSource)
                return Unit
            }
            13 -> {
                (p1 as okio.BufferedSink).write(this.target as ByteArray)
                return Unit
            }
            14 -> {
                (this.target as File).source().buffer().use { (p1 as okio.BufferedSink).writeAll(it) }
                return Unit
            }
            15 -> {
                // The throwable in p1 does not change the outcome. The socket is closed with code
                // 1001 and no reason text whether p1 is null or not.
                p1 as Throwable?
                // 1001: the client is going away.
                (this.target as okhttp3.WebSocket).close(1001, null)
                return Unit
            }
            16 -> {
                // Delegates to the analyzer's static result handler and returns whatever that
                // handler returns.
                return BaseImageAnalyzer.onAnalysisResult(this.target as BaseImageAnalyzer<*>, p1)
            }
            17 -> {
                val text = p1 as String
                // The text is placed on the clipboard with the label "text", which replaces the
                // previous primary clip.
                val context = (this.target as DebugInfoFragment).context
                val clipboard = context?.getSystemService("clipboard") as ClipboardManager
                val clipData = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clipData)
                return Unit
            }
            18 -> {
                val localDate = p1 as LocalDate
                val vacationViewModel = this.target as VacationViewModel

                // p1 is the picked day. select computes the new range, and the result is written
                // back to the range's state before start and end are read back from that state.
                val dateRange = vacationViewModel.dateRangeFlow.value
                dateRange.state.value = dateRange.select(localDate)
                val selectedStartDate = vacationViewModel.dateRangeFlow.value.state.value.selectedStartDate
                val selectedEndDate = vacationViewModel.dateRangeFlow.value.state.value.selectedEndDate
                // With no start selected, the view model's flows stay unchanged. With only a
                // start, end falls back to start, so picking 3 May sets both to midnight of 3 May
                // in the device's default zone.
                if (selectedStartDate != null) {
                    vacationViewModel.stateFlow.value = EditState.DIRTY
                    vacationViewModel.startDateFlow.value = Date.from(selectedStartDate.atStartOfDay()
                        .atZone(ZoneId.systemDefault()).toInstant())
                    vacationViewModel.endDateFlow.value = Date.from((selectedEndDate
                        ?: selectedStartDate).atStartOfDay()
                        .atZone(ZoneId.systemDefault()).toInstant())
                }
                return Unit
            }
            19 -> {
                // Starts both view model loads on each invoke and returns FormDisposable(3), which
                // is the PositionDisposable class under another import name.
                val fragment = this.target as AlriRexFragment
                (fragment.viewModelHolder.value as VacationViewModel).loadVacations()
                (fragment.vacationHolder.value as WorkScheduleViewModel).observeWorkSchedule()
                return FormDisposable(3)
            }
            20 -> {
                // Builds a label for the element at index p1. For example, an element named id of
                // type Int gives "id: kotlin.Int".
                val index = p1 as Int
                val descriptor = this.target as kotlinx.serialization.descriptors.SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            21 -> {
                return Unit
            }
            22 -> {
                // Same label format as kind 20, for a plugin-generated descriptor.
                val idx = p1 as Int
                val elementDescriptors = this.target as kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
                return "${elementDescriptors.getElementName(idx)}: ${elementDescriptors.getElementDescriptor(idx).serialName}"
            }
            23 -> {
                ((this.target as ChoosePinFragment).applicationStateLazy.value as ApplicationState).setPinCode(null)
                return PositionDisposable(0)
            }
            24 -> {
                // Each new code resets the error and verifying flags. Loading is set only for
                // non-blank input, so "" or "  " leaves it false and "1234" sets it true.
                val code = p1 as String
                val codeVerificationViewModel = (this.target as CodeVerificationFragment).viewModel
                codeVerificationViewModel.codeState.value = code
                codeVerificationViewModel.errorState.value = null
                codeVerificationViewModel.isVerifyingState.value = false
                codeVerificationViewModel.isLoadingState.value = !code.isBlank()
                return Unit
            }
            25 -> {
                // p1 is the last known location. A null location only logs an error, and no
                // geofences are placed.
                val location = p1 as Location?
                if (location == null) {
                    Log2.error("GeofenceManager", "Place geofences failed, no location available.")
                } else {
                    this.target as GeofenceManager
                    val context = SdkServiceManager.getContext()
                    Log2.debug("GeofenceManager", "Placing geofences...")
                    val geofencingClient = LocationServices.getGeofencingClient(context)
                    Log2.debug(
                        "GeofenceManager",
                        "Adding geofence point at:" + location.latitude + "," + location.longitude
                    )
                    Log2.debug("GeofenceManager", "Speed at the time of geofence setup: " + location.speed)
                    // Both fences share one centre. The 50 m fence reports an exit, and the 10 m
                    // fence reports dwell after 10 s of loitering. Neither expires, and each may
                    // be reported up to 30 s late.
                    val geofences = ArrayList<Geofence>()
                    geofences.add(
                        Geofence.Builder()
                            .setRequestId("GEOFENCING_TRIP_SDK_SMALL")
                            .setCircularRegion(location.latitude, location.longitude, 50f)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                            .setNotificationResponsiveness(30000)
                            .build()
                    )
                    geofences.add(
                        Geofence.Builder()
                            .setRequestId("GEOFENCING_MIRIDEX_SDK_DWELL")
                            .setCircularRegion(location.latitude, location.longitude, 10f)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                            .setLoiteringDelay(10000)
                            .setNotificationResponsiveness(30000)
                            .build()
                    )
                    // INITIAL_TRIGGER_DWELL makes the dwell fence fire if the device is already
                    // inside it when the request is added and stays for the loitering delay.
                    val request = GeofencingRequest.Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                        .addGeofences(geofences)
                        .build()
                    val serviceContext = SdkServiceManager.getContext()
                    val intent = Intent(serviceContext, GeofenceBroadcastReceiver::class.java)
                    intent.setPackage(serviceContext.packageName)
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                    // calls. From API 31 a mutability flag is required, and FLAG_MUTABLE lets the
                    // platform add the geofence transition data to the intent.
                    val broadcast = PendingIntent.getBroadcast(
                        serviceContext, 0, intent,
                        if (Build.VERSION.SDK_INT >= 31) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    // Registration is asynchronous. The outcome goes to TaskListener variants 9
                    // and 10, and invoke returns before either one runs.
                    val task = geofencingClient.addGeofences(request, broadcast)
                    task.addOnSuccessListener(TaskListener(9))
                    task.addOnFailureListener(TaskListener(10))
                }
                return Unit
            }
            26 -> {
                return FragmentDisposable(12, this.target as AudioAlertSettingFragment)
            }
            27 -> {
                return FragmentDisposable(13, this.target as AudioPreferencesFragment)
            }
            28 -> {
                // Passes p1 unchanged to setEventNotifications.
                val enabled = p1 as Boolean
                ((this.target as BannerNotificationsFragment).applicationStateLazy.value as ApplicationState)
                    .setEventNotifications(enabled)
                return Unit
            }
            else -> {
                return FragmentDisposable(14, this.target as DriverPositionSettingFragment)
            }
        }
    }
}
