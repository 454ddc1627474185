/*
 * Marks the application's logged-in state as Blocked on the api's app state each time this handler
 * is invoked.
 */
package com.miridex.graphql

import com.miridex.common.ApplicationState
import kotlinx.coroutines.CoroutineScope

internal class OkHttpBlockedHandler(private val api: GraphqlApiImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        api.appState.setLoggedInStatus(ApplicationState.LoggedInState.Blocked)
    }
}
