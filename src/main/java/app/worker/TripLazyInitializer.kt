package app.worker

import com.miridex.common.ApplicationState
import com.miridex.graphql.GraphqlApi
import org.koin.core.component.KoinComponent

/**
 * The lazies of the background workers: kind 2 fetches ApplicationState from the worker's Koin
 * container, any other kind the GraphqlApi.
 */
class TripLazyInitializer(
    private val target: KoinComponent,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> target.getKoin().get<ApplicationState>()
        else -> target.getKoin().get<GraphqlApi>()
    }
}
