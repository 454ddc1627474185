package tripactions

import android.os.Bundle
import app.companion.MainNavigationHandler
import app.pelvatia.ui.TripDetailsParams
import app.pelvatia.ui.TripItem
import com.miridex.pelvatia.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A tap on the trip details' map preview (kind 1): opens the trip map screen for [trip] (argument
 * "uuid"), through the app's navigator.
 */
class TripMapCallback(private val params: TripDetailsParams, private val kind: Int, private val trip: TripItem) : () -> Unit, KoinComponent {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("uuid", trip.tripUuid)
        get<MainNavigationHandler>().navigateToDestination(R.id.tripMapFragment, bundle)
    }
}
