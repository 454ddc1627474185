/*
 * Supplies Koin definition bodies: each instance is bound to an index and, when Koin calls it with
 * a scope, builds the object for that index. Dependencies come from the scope, either as a Context
 * fetched directly with sc.get or as a value passed through ContextResolver.resolve. The
 * parameters holder is never read, so runtime parameters given at injection have no effect.
 */
package app.companion

import app.maps.support.ContextResolver
import app.checkin.CheckInViewModel
import app.scoring.NonScorableMonitor
import app.trip.TripStateManager
import app.trip.engage.TripEngageMonitor
import app.sdk.SessionStore
import app.sessionstate.SessionManager
import app.tripletap2.TrainingMonitor
import app.tripletap2.TrainingSession
import app.tripletap2.TrainingResultObserver
import app.effects.EffectCoordinator
import app.emergency2.ActiveEventHandler
import app.emergency2.SoundAlarmHandler
import app.emergency2.PotentialCrashEventHandler
import app.sos.SosAction
import app.alert.AlertSoundResolver
import app.tripletap.TripleTapController
import app.reminder.PreDriveCheckListController
import app.services.ContextService
import app.components.BasicComponent
import app.components.SimpleComponent
import app.handlers.ContextHandler
import app.standalone.StandaloneComponent
import android.content.Context
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.tripletaptraining.TripleTapTrainingFragment
import com.miridex.pelvatia.PelvaTiaFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Maps a registration index to a fresh instance on each call. Indices 0..28 are fixed, and
 * anything else, including negatives, falls to PelvaTiaFragment, so inserting an entry shifts
 * every later index and changes what the other registrations get.
 */
class ServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any Context, SOSModel or TripleTapModel fetched here without a qualifier or parameters must
     * be resolvable from this scope, otherwise Koin throws when that index is resolved.
     */
    override fun invoke(sc: Scope, ph: ParametersHolder): Any = when (index) {
        0 -> NonScorableMonitor()
        1 -> CheckInViewModel()
        2 -> SdkConfig()
        3 -> TripEngageMonitor(sc.get(Context::class, null, null))
        4 -> TripStateManager(ContextResolver.resolve(sc))
        5 -> SessionStore()
        6 -> SessionManager(ContextResolver.resolve(sc))
        7 -> TrainingMonitor(ContextResolver.resolve(sc))
        8 -> ContextService(ContextResolver.resolve(sc))
        9 -> BasicComponent()
        10 -> SimpleComponent()
        11 -> PreDriveCheckListController(ContextResolver.resolve(sc))
        12 -> LocationPermissionChecker(ContextResolver.resolve(sc))
        // Building a CompanionNotifier registers its notification channels in its constructor, so
        // each resolution of this index calls the system NotificationManager.
        13 -> CompanionNotifier(ContextResolver.resolve(sc))
        14 -> KoinLazyComponentB()
        15 -> KoinOnlyComponent()
        16 -> KoinLazyComponentA()
        17 -> EffectCoordinator()
        18 -> ActiveEventHandler()
        19 -> SoundAlarmHandler(sc.get(Context::class, null, null))
        20 -> PotentialCrashEventHandler(ContextResolver.resolve(sc))
        21 -> ContextHandler(ContextResolver.resolve(sc))
        // Indices 22 and 23 also need a model from the scope besides the context, and they fail if
        // that model is not registered.
        22 -> SosAction(ContextResolver.resolve(sc), sc.get(SOSModel::class, null, null))
        23 -> AlertSoundResolver(ContextResolver.resolve(sc), sc.get(TripleTapModel::class, null, null))
        24 -> TripleTapController(sc.get(Context::class, null, null))
        25 -> TrainingSession()
        26 -> TrainingResultObserver(ContextResolver.resolve(sc))
        27 -> StandaloneComponent()
        28 -> TripleTapTrainingFragment()
        else -> PelvaTiaFragment()
    }
}
