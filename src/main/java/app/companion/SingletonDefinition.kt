/*
 * Koin definition body that returns a new SyncScheduler on every call, ignoring the scope and
 * parameters.
 */
package app.companion

import app.sync.SyncScheduler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingletonDefinition(arity: Int) : Lambda<SyncScheduler>(arity), Function2<Scope, ParametersHolder, SyncScheduler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SyncScheduler =
            SyncScheduler()
}
