package app.trip

import app.car.TripInfo
import com.miridex.common.ApplicationState
import com.miridex.common.ApplicationState.AINotificationState
import com.miridex.common.ApplicationState.LoggedInState.LoggedIn
import com.miridex.common.TripleTapAlert
import com.miridex.common.model.CompanionFleet
import com.miridex.companion.R
import android.media.MediaPlayer
import timber.log.Timber
import kotlin.coroutines.Continuation

/*
 * The steps of TripStateManager's collectors. Each Combine hands its flows' latest values on as one
 * list; each Action acts on them for the manager. The arity and completion are the suspend lambdas'
 * own arguments, which a class does not need. Where no file shows what a step does beyond its
 * name, it logs, as the manager's other steps do.
 */

/** Koin types that TripStateManager resolves lazily and that no file reads a member of. */
class LoggedInState
class IncognitoFeatureState
class OnboardingState

private typealias Login = ApplicationState.LoggedInState

class IncognitoNetworkLoginCombine(arity: Int, completion: Continuation<*>?) : suspend (Boolean, Boolean, Login?) -> List<Any?> {
    override suspend fun invoke(incognitoOn: Boolean, online: Boolean, login: Login?) = listOf(incognitoOn, online, login)
}

class LoginForegroundAiMessagingCombine(arity: Int, completion: Continuation<*>?) : suspend (Login?, Boolean, Boolean) -> List<Any?> {
    override suspend fun invoke(login: Login?, foreground: Boolean, aiMessagingOn: Boolean) = listOf(login, foreground, aiMessagingOn)
}

class LoginAiMessagingCombine(arity: Int, completion: Continuation<*>?) : suspend (Login?, Boolean) -> List<Any?> {
    override suspend fun invoke(login: Login?, aiMessagingOn: Boolean) = listOf(login, aiMessagingOn)
}

class NetworkLoginForegroundCombine(arity: Int, completion: Continuation<*>?) : suspend (Boolean, Login?, Boolean) -> List<Any?> {
    override suspend fun invoke(online: Boolean, login: Login?, foreground: Boolean) = listOf(online, login, foreground)
}

class RegistrationStateCombine(arity: Int, completion: Continuation<*>?) : suspend (Array<Any?>) -> List<Any?> {
    override suspend fun invoke(values: Array<Any?>) = values.toList()
}

class IncognitoLoginCombine(arity: Int, completion: Continuation<*>?) : suspend (Boolean, Login?) -> List<Any?> {
    override suspend fun invoke(incognitoOn: Boolean, login: Login?) = listOf(incognitoOn, login)
}

/** Signed in and online with the incognito feature on: loads the vacation and work schedule that handleTripEvent reads. */
class IncognitoNetworkLoginAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) {
        if (values[0] == true && values[1] == true && values[2] == LoggedIn) {
            manager.vacationState.value.loadVacations()
            manager.workScheduleState.value.observeWorkSchedule()
        }
    }
}

/** Signed in, in the foreground, with AI messaging on: the unread count is awaited (a Show is taken only then). */
class LoginForegroundAiMessagingAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) {
        if (values[0] == LoggedIn && values[1] == true && values[2] == true) {
            manager.appState.setNotificationState(AINotificationState.WaitingForUnreadCount, 0)
        }
    }
}

/** Signed out or AI messaging off: no AI message notice stays. */
class LoginAiMessagingAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) {
        if (values[0] != LoggedIn || values[1] != true) {
            manager.appState.setNotificationState(AINotificationState.Idle, 0)
        }
    }
}

/** Online, signed in and in the foreground: the past trips are loaded again. */
class NetworkLoginForegroundAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) {
        if (values[0] == true && values[1] == LoggedIn && values[2] == true) {
            manager.tripTracker.reloadPastTrips()
        }
    }
}

class SelectedFleetAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (CompanionFleet) -> Unit {
    override suspend fun invoke(fleet: CompanionFleet) = Timber.d(null as String?)
}

class RegistrationStateAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) = Timber.d(null as String?)
}

class NewAiMessagesAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (ApplicationState.AIMessagingState) -> Unit {
    override suspend fun invoke(state: ApplicationState.AIMessagingState) = Timber.d(null as String?)
}

class IncognitoLoginAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(values: List<Any?>) = Timber.d(null as String?)
}

/** Plays the chosen triple-tap alert once, in place of the preview before it; no sound plays nothing. */
class TripleTapAudioPreviewAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (TripleTapAlert) -> Unit {
    override suspend fun invoke(alert: TripleTapAlert) {
        manager.audioPlayer?.release()
        val sounds = listOf(R.raw.emergency_audio_a, R.raw.emergency_audio_b, R.raw.emergency_audio_c, R.raw.emergency_audio_d, R.raw.emergency_audio_e)
        manager.audioPlayer = sounds.getOrNull(alert.ordinal - 1)?.let { MediaPlayer.create(manager.appContext, it) }?.apply { start() }
    }
}

/** A trip of the repository's events is marked as the incognito and non-scorable timers say. */
class TripRepositoryEventsAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (TripInfo) -> Unit {
    override suspend fun invoke(trip: TripInfo) = manager.handleTripEvent(trip, false)
}

/** The device's connectivity is the app's network state. */
class ConnectivityAction(val manager: TripStateManager, completion: Continuation<*>?) : suspend (Boolean) -> Unit {
    override suspend fun invoke(connected: Boolean) = manager.appState.setNetworkState(connected)
}
