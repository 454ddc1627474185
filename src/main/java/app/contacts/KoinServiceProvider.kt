package app.contacts

import com.miridex.common.ApplicationState
import com.miridex.userprofile.UserProfileFragment

/**
 * KoinServiceProvider: Resolves a dependency from the fragment's Koin instance,
 * the screen state for selection 0 and the ApplicationState otherwise.
 */
internal class KoinServiceProvider(
    private val fragment: UserProfileFragment,
    private val selection: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Resolved anew on every invoke. Any selection other than 0 resolves ApplicationState.
        return when (selection) {
            0 -> fragment.getKoin().get<ScreenState>()
            else -> fragment.getKoin().get<ApplicationState>()
        }
    }
}
