package actions

import app.settings.ui.AppLanguageChangeCoroutine
import app.settings.ui.DisplayLanguage
import app.settings.ui.SaveCallCenterLanguageCoroutine
import com.miridex.appsettings.AppLanguageFragment
import com.miridex.appsettings.CallCenterLanguageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A language row's tap, run in the page's scope: kind 1 (page, language) asks for the app
 * language, any other kind (language, page) stores the call-centre language.
 */
class ScopedSelectAction(private val scope: CoroutineScope, private val first: Any, private val second: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val block = when (kind) {
            1 -> AppLanguageChangeCoroutine(first as AppLanguageFragment, second as DisplayLanguage, null)
            else -> SaveCallCenterLanguageCoroutine(first as DisplayLanguage, second as CallCenterLanguageFragment, null)
        }
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
