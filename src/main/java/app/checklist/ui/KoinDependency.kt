/*
 * Resolves a dependency from the fragment's Koin container. Index 0 yields ApplicationState, and
 * any other index yields NavigationHolder; neither uses a qualifier or parameters.
 */
package app.checklist.ui

import com.miridex.common.ApplicationState
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment

class KoinDependency(private val fragment: PreDriveCheckListCompleteFragment, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> fragment.getKoin().get(ApplicationState::class, null, null)
            else -> fragment.getKoin().get(NavigationHolder::class, null, null)
        }
    }
}
