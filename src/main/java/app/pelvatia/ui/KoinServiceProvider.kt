/*
 * Looks up one dependency from the fragment's Koin container on each call, chosen by type: 0 gives
 * the report repository, 1 and 2 give view models, and any other value gives the application
 * state.
 */
package app.pelvatia.ui

import app.trip3.TripsViewModel
import com.miridex.common.ApplicationState
import com.miridex.pelvatia.TripDetailsFragment

public class KoinServiceProvider(private val fragment: TripDetailsFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> fragment.getKoin().get<ReportRepository>()
        1 -> fragment.getKoin().get<TripsViewModel>()
        2 -> fragment.getKoin().get<TripListViewModel>()
        else -> fragment.getKoin().get<ApplicationState>()
    }
}
