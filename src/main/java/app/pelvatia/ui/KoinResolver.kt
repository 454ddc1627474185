/*
 * Resolves a dependency from the fragment's Koin container by kind: 0 gives ApplicationState, 1
 * TripListViewModel, and any other TripDetailViewModel, asking Koin again on each call.
 */
package app.pelvatia.ui

import app.trip3.TripDetailViewModel
import com.miridex.common.ApplicationState
import com.miridex.pelvatia.TripMapFragment

class KoinResolver(
    private val target: TripMapFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> target.getKoin().get<ApplicationState>()
        1 -> target.getKoin().get<TripListViewModel>()
        else -> target.getKoin().get<TripDetailViewModel>()
    }
}
