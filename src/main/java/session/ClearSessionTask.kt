package session

import com.miridex.common.ApplicationState
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Launched at logout: clears what the signed-in user left in the app state and its preferences.
 */
class ClearSessionTask(private val kind: Int, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalContext.get().get<ApplicationState>().clear()
    }
}
