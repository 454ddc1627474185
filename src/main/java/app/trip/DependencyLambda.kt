package app.trip

import app.companion.CompanionNotifier
import app.effects.EffectCoordinator
import com.miridex.common.ApplicationState
import org.koin.core.component.KoinComponent

/**
 * The Koin lazies of the emergency and triple-tap classes (R8 merged them; TripleTapController
 * names it TripLambda, the training classes DependencyInitializer): kinds 8 and 9 are the training
 * session's and result observer's ApplicationState, kind 18 the notifier that
 * PotentialCrashEventHandler tells of new events, kind 21 the EffectCoordinator that
 * ActiveEventHandler asks to cancel the other effects, kinds 24 and 25 TripleTapController's
 * ApplicationState and notifier, kind 23 the training success screen's ApplicationState (which
 * names it providers.DependencyProvider). Other kinds' values show in no file.
 */
class DependencyLambda(private val owner: KoinComponent, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18, 25 -> owner.getKoin().get<CompanionNotifier>()
        21 -> owner.getKoin().get<EffectCoordinator>()
        8, 9, 23, 24 -> owner.getKoin().get<ApplicationState>()
        else -> error("no lazy of kind $kind is known")
    }
}
