/*
 * Resolves a dependency by index from the Koin container of any KoinComponent, so one provider
 * class can serve several injection slots.
 */
package app.onboarding.phone

import android.content.Context
import com.miridex.common.ApplicationState
import com.miridex.graphql.GraphqlApi
import org.koin.core.component.KoinComponent

class KoinServiceProvider(
    private val fragment: KoinComponent,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Indexes 0, 1 and 5 give ApplicationState, 2 gives ModuleDefinitions, 3 and 4 give
        // GraphqlApi, and 6 or any other value gives Context.
        return when (index) {
            0 -> fragment.getKoin().get<ApplicationState>()
            1 -> fragment.getKoin().get<ApplicationState>()
            2 -> fragment.getKoin().get<ModuleDefinitions>()
            3 -> fragment.getKoin().get<GraphqlApi>()
            4 -> fragment.getKoin().get<GraphqlApi>()
            5 -> fragment.getKoin().get<ApplicationState>()
            6 -> fragment.getKoin().get<Context>()
            else -> fragment.getKoin().get<Context>()
        }
    }
}
