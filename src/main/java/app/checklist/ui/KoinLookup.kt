/*
 * Looks up one of three dependencies from the checklist fragment's Koin container by index. 0
 * gives ApplicationState, 1 gives ChecklistFormViewModel, and any other value gives
 * LocalizationManager, each unqualified.
 */
package app.checklist.ui

import com.miridex.common.ApplicationState
import com.miridex.common.localization.LocalizationManager
import com.miridex.predrivechecklist.PreDriveCheckListFragment

class KoinLookup(private val fragment: PreDriveCheckListFragment, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val koin = fragment.getKoin()
        return when (index) {
            0 -> koin.get(ApplicationState::class, null, null)
            1 -> koin.get(ChecklistFormViewModel::class, null, null)
            else -> koin.get(LocalizationManager::class, null, null)
        }
    }
}
