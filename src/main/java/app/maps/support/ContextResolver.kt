package app.maps.support

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** The application context that a Koin definition builds its instance with (ServiceDefinitions). */
object ContextResolver {
    fun resolve(scope: Scope): Context = scope.androidContext()
}
