package app.initializers

import app.companion.KoinLazyComponentB
import app.messages.UserMessageRepository
import app.sessionstate.SessionManager
import app.trip.TripStateManager
import app.trip3.TripsViewModel
import auth.AuthRepository
import com.miridex.common.ApplicationState
import org.koin.core.component.KoinComponent

/**
 * The Koin lazies of the app's components (R8 merged them; app.companion's components name it in
 * their own package, and TripEngageMonitor and CheckInViewModel as ApplicationStateLambda and
 * InitializerLambda): kinds 2, 10 and 12 are the ApplicationState and kind 3 the
 * KoinLazyComponentB that PreDriveCheckListController asks for; kind 1 is the TripStateManager of
 * KoinLazyComponentC (AppUpdateReceiver reads it as tripStateManager). SessionManager's kinds 11 to 15 are
 * the ApplicationState, the TripStateManager it stops at log-out, the TripsViewModel whose trip
 * subscription it runs, the UserMessageRepository whose user's messages it clears at log-out, and the
 * AuthRepository that gives the subscription's token. Other kinds' values show in no file.
 */
class LazyInitializer(private val owner: KoinComponent, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (owner is SessionManager) when (kind) {
        11 -> owner.getKoin().get<ApplicationState>()
        12 -> owner.getKoin().get<TripStateManager>()
        13 -> owner.getKoin().get<TripsViewModel>()
        14 -> owner.getKoin().get<UserMessageRepository>()
        else -> owner.getKoin().get<AuthRepository>()
    } else when (kind) {
        2, 10, 12 -> owner.getKoin().get<ApplicationState>()
        1 -> owner.getKoin().get<TripStateManager>()
        3 -> owner.getKoin().get<KoinLazyComponentB>()
        else -> error("no lazy of kind $kind is known")
    }
}
