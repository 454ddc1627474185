package actions

import app.companion.MainNavigationHandler
import com.miridex.companion.R
import home.countdown.CountdownHandler
import org.koin.core.component.KoinComponent

/**
 * The home menu's two rows over a view model: kind 10 opens the pre-drive checklist
 * ([viewModel] is its form model), kind 11 the vacation and work schedule (its vacation model),
 * each over home as ShowDialogAction's rows open theirs.
 */
class ScheduledCheckAction(private val viewModel: KoinComponent?, private val kind: Int, private val host: CountdownHandler?) : () -> Unit {
    override fun invoke() {
        val navigator = host as MainNavigationHandler
        navigator.navigateToHome()
        navigator.navigateToDestination(if (kind == 10) R.id.checklistFragment else R.id.alriRexFragment, null)
    }
}
