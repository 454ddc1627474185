/*
 * Chooses how the checklist fragment's Content is composed, based on index. Index 0 composes it
 * bare and index 1 wraps it in CompanionTheme. Any other value provides the fragment's activity as
 * LocalBackPressedDispatcher and then recurses with index 1, so the themed content sees that
 * dispatcher.
 */
package app.checklist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.miridex.common.ui.LocalBackPressedDispatcher
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.predrivechecklist.PreDriveCheckListFragment

class ComposeContent(private val fragment: PreDriveCheckListFragment, private val index: Int) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                fragment.Content()
            }
            1 -> {
                CompanionTheme {
                    fragment.Content()
                }
            }
            else -> {
                val backHandler = LocalBackPressedDispatcher
                // requireActivity throws if the fragment is not attached to an activity.
                val activity = fragment.requireActivity()
                CompositionLocalProvider(backHandler provides activity) {
                    ComposeContent(fragment, 1).invoke()
                }
            }
        }
    }
}
