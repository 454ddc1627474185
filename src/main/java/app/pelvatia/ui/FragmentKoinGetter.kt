/*
 * Resolves one dependency from the fragment's Koin container on each call: kind 0 yields
 * ApplicationState, and any other kind yields TripsViewModel.
 */
package app.pelvatia.ui

import app.trip3.TripsViewModel
import com.miridex.common.ApplicationState
import com.miridex.pelvatia.PelvaTiaFragment

internal class FragmentKoinGetter(
    private val fragment: PelvaTiaFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.getKoin().get<ApplicationState>()
        else -> fragment.getKoin().get<TripsViewModel>()
    }
}
