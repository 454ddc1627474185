/*
 * Coordinates trip-related app state by watching ApplicationState flows and handing each combined
 * value to a dedicated action object. Dependencies are resolved lazily from Koin on first use. The
 * collectors launched by start share one SupervisorJob kept in controller, so a later start
 * cancels the earlier set before launching new ones. handleTripEvent uses the incognito, vacation,
 * work-schedule and non-scorable timers to decide whether a trip is updated as paused,
 * non-scorable or only given its fleet ids. It stores the id of a marked trip in ApplicationState
 * so that a later forced call can clear that trip's flags.
 */
package app.trip

import app.callbacks.FcmTokenListener
import app.car.TripInfo
import app.car.SdkCore
import app.companion.CompanionNotifier
import app.companion.EventHandler
import app.effects.AlertSoundManager
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel
import app.trip3.TripsViewModel
import app.tripdata.TripRepository
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.model.AiNst
import com.miridex.common.model.CompanionFleet
import com.miridex.common.utils.NetworkUtil
import trip.model.SaveMode
import trip.model.TransportMode
import android.content.Context
import android.media.MediaPlayer
import timber.log.Timber
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.get

class TripStateManager(val appContext: Context) : AlertSoundManager(), org.koin.core.component.KoinComponent {
    var audioPlayer: MediaPlayer? = null
    /**
     * Runs on the IO dispatcher and gets its own Job from the CoroutineScope factory; the
     * collector launched in init lives here for the whole lifetime of this object.
     */
    val mainScope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
    /**
     * Main-thread scope used for audio preview and repository events, whose actions presumably
     * touch the UI or the MediaPlayer.
     */
    val previewScope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.plus(kotlinx.coroutines.Job()))

    internal val fleetListener = EventHandler(this, 1)

    val appState: ApplicationState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ApplicationState>()
    }

    val networkState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PotentialCrashModel>()
    }
    val fleetState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CrashDecisionModel>()
    }
    val loggedInState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LoggedInState>()
    }
    val incognitoState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<IncognitoFeatureState>()
    }
    /**
     * Resolves the same TripsViewModel type as tripTracker; only tripTracker is used in the code
     * below.
     */
    val tripRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TripsViewModel>()
    }
    val tripRepo = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TripRepository>()
    }
    val onboardingState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OnboardingState>()
    }
    val tripTracker: TripsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TripsViewModel>()
    }
    val networkUtil = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<NetworkUtil>()
    }
    val analytics: CompanionNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CompanionNotifier>()
    }
    val workScheduleState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WorkScheduleViewModel>()
    }
    val vacationState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<VacationViewModel>()
    }
    /**
     * Holds the SupervisorJob of the current start call; it is null until start runs for the first
     * time.
     */
    var controller: Job? = null

    init {
        // Launched once at construction and outside controller, so a repeated start neither
        // cancels nor duplicates this incognito/network/login collector.
        kotlinx.coroutines.flow.combine(
                    appState.isIncognitoFeatureOn(),
                    appState.networkState,
                    appState.loggedInState,
                    IncognitoNetworkLoginCombine(4, null)
                ).onEach(
                IncognitoNetworkLoginAction(this, null)).launchIn(
            mainScope
        )
    }

    override fun start() {
        Timber.d(null as String?)
        SdkCore.instance.addDelegate(fleetListener)
        // Another start ends the collectors of the one before, so they do not pile up.
        controller?.cancel()
        // A SupervisorJob lets one failing collector end without cancelling its siblings.
        val job = kotlinx.coroutines.SupervisorJob()
        controller = job
        // Adding job replaces the Job element of the base context, so these scopes belong to
        // controller and not to the field scopes; cancelling controller stops every collector
        // launched below. The incognito collector gets its own IO scope with a SupervisorJob that
        // is a child of job, so it is cancelled as well.
        val mainScope = kotlinx.coroutines.CoroutineScope(this.mainScope.coroutineContext + job)
        val previewScope = kotlinx.coroutines.CoroutineScope(this.previewScope.coroutineContext + job)

        // enable FCM
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // The token arrives asynchronously, and FcmTokenListener gets this object to handle the
        // result.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(18, this))

        kotlinx.coroutines.flow.combine(
                    appState.loggedInState,
                    appState.isForeground(),
                    appState.isAiMessagingFeatureOn(),
                    LoginForegroundAiMessagingCombine(4, null)
                ).onEach(
                LoginForegroundAiMessagingAction(this, null)).launchIn(
            mainScope
        )

        kotlinx.coroutines.flow.combine(
                    appState.loggedInState,
                    appState.isAiMessagingFeatureOn(),
                    LoginAiMessagingCombine(3, null)
                ).onEach(
                LoginAiMessagingAction(this, null)).launchIn(
            mainScope
        )

        // Null selections are dropped, so the action only sees a chosen fleet.
        appState.selectedFleet.filterNotNull().onEach(
                SelectedFleetAction(this, null)).launchIn(
            mainScope
        )

        kotlinx.coroutines.flow.combine(
                    appState.networkState,
                    appState.loggedInState,
                    appState.isForeground(),
                    NetworkLoginForegroundCombine(4, null)
                ).onEach(
                NetworkLoginForegroundAction(this, null)).launchIn(
            mainScope
        )

        // Uses the array overload of combine, whose transform receives the latest value of all
        // four flows as one array.
        kotlinx.coroutines.flow.combine(*arrayOf<kotlinx.coroutines.flow.Flow<Any?>>(
                        appState.loggedInState,
                        appState.onboardingDone,
                        appState.phoneNumber,
                        appState.phoneNumberVerified
                    ), transform = RegistrationStateCombine(5, null)).onEach(
                RegistrationStateAction(this, null)).launchIn(
            mainScope
        )

        appState.newAiMessages.onEach(
                NewAiMessagesAction(this, null)).launchIn(
            mainScope
        )

        // Related to incognito mode
        kotlinx.coroutines.flow.combine(
                    appState.isIncognitoFeatureOn(),
                    appState.loggedInState,
                    IncognitoLoginCombine(3, null)
                ).onEach(
                IncognitoLoginAction(this, null)).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(kotlinx.coroutines.SupervisorJob(job)))
        )

        // Preview and repository events are collected on the Main dispatcher, while the other
        // collectors run on IO.
        appState.tripleTapAudioPreview.onEach(
                TripleTapAudioPreviewAction(this, null)).launchIn(
            previewScope
        )

        tripRepo.value.events.onEach(
                TripRepositoryEventsAction(this, null)).launchIn(
            previewScope
        )

        networkUtil.value.hasConnectivityState.onEach(
                ConnectivityAction(this, null)).launchIn(
            mainScope
        )
    }

    /**
     * Only logs; the collectors started earlier keep running until the next start cancels
     * controller.
     */
    override fun stop() {
        Timber.d(null as String?)
    }

    fun showMandatoryNotification(message: String) {
        // The notification is skipped while the sledTest flag is true.
        if (appState.sledTest.value as Boolean) {
            return
        }
        analytics.showNotification(message)
    }

    fun handleTripEvent(
        event: TripInfo,
        force: Boolean
    ) {
        val isIncognitoOn = appState.isIncognitoFeatureOn().value as Boolean
        // incognitoUntil and nonScorableUntil are epoch milliseconds, because they are compared
        // with System.currentTimeMillis below.
        val incognitoTime = appState.incognitoUntil.value as Long
        val NTSTime = appState.nonScorableUntil.value as Long
        // A fleet must be selected, or the non-null assertion throws; the result is always a
        // one-element list holding that fleet's id.
        val fleetIds = (listOf(appState.selectedFleet.value!!) as Iterable<CompanionFleet>).map { it.fleetId }
        val tripId = event.key as String

        // With the incognito feature off, no timer is checked and the trip only gets its fleet
        // ids.
        if (!isIncognitoOn) {
            Timber.d(null as String?)
            tripTracker.updateFleets(tripId, ArrayList(fleetIds))
            return
        }

        val date = Date()
        // Stays User when only the incognito timer pauses the trip; vacation takes priority over
        // the work schedule because off-time is checked only when not on vacation.
        var aiNst: AiNst = AiNst.User

        val onVacation = vacationState.value.vacation.value?.isOnVacation() ?: false
        if (onVacation) {
            val startTime = vacationState.value.vacation.value?.startTime
            val endTime = vacationState.value.vacation.value?.endTime
            date.toString()
            Objects.toString(startTime)
            Objects.toString(endTime)
            Timber.d(null as String?)
            aiNst = AiNst.VacationSchedule
        }

        val isOffTime = !onVacation && workScheduleState.value.scheduleFlow.value.isOffTime()
        if (isOffTime) {
            val workSchedule = workScheduleState.value.scheduleFlow.value
            date.toString()
            Objects.toString(workSchedule)
            Timber.d(null as String?)
            aiNst = AiNst.WorkSchedule
        }

        // For example, with no vacation, no off-time and incognitoUntil one hour ahead,
        // shouldPause is true and the trip is updated as paused with aiNst User.
        val shouldPause = onVacation || isOffTime || System.currentTimeMillis() < incognitoTime
        val shouldNonScorable = System.currentTimeMillis() < NTSTime
        Timber.d(null as String?)

        if (shouldPause) {
            if (!force) {
                Timber.d(null as String?)
                appState.setTripMarkedWithIncognitoOrNTS(tripId)
            }
            Timber.d(null as String?)
            tripTracker.updateTrip(tripId, fleetIds, true, false, aiNst)
        }

        // This is independent of the pause branch, so both updates can run for one trip, first
        // paused and then non-scorable.
        if (shouldNonScorable) {
            if (!force) {
                Timber.d(null as String?)
                appState.setTripMarkedWithIncognitoOrNTS(tripId)
            }
            Timber.d(null as String?)
            tripTracker.updateTrip(tripId, fleetIds, false, true, aiNst)
        }

        // A non-forced call remembers the trip id when it was flagged, attaches the fleets and
        // stops here.
        if (!force) {
            Timber.d(null as String?)
            tripTracker.updateFleets(tripId, ArrayList(fleetIds))
            return
        }

        // True for a trip that has a save mode and was not made by car.
        val noTripStatus =
            event.saveMode != SaveMode.None && event.transportMode != TransportMode.Car
        val currentIncognitoIfAny =
            appState.tripMarkedWithIncognitoOrNTS.value as String?
        if (currentIncognitoIfAny != null && !shouldPause && !shouldNonScorable && !onVacation && !noTripStatus) {
            "Incognito & NonScorable timers are OFF, marking both flags to false uuid:$currentIncognitoIfAny"
            Timber.d(null as String?)

            // Clears the flags on the stored trip id, which can differ from the current event's
            // key, and then forgets it so the reset happens only once.
            tripTracker.updateTrip(currentIncognitoIfAny, fleetIds, false, false, aiNst)
            appState.setTripMarkedWithIncognitoOrNTS(null)
        } else if (noTripStatus && !shouldPause) {
            Timber.d(null as String?)
            tripTracker.updateTrip(tripId, fleetIds, false, true, AiNst.MotApp)
        } else {
            Timber.d(null as String?)
            tripTracker.updateFleets(tripId, ArrayList(fleetIds))
        }
    }
}
