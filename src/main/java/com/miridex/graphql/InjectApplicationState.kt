/*
 * Resolves ApplicationState from Koin's root scope anew on each invoke, passing the stored
 * qualifier and parameter factory, so callers can hold it as a plain Function0 provider.
 */
package com.miridex.graphql

import com.miridex.common.ApplicationState
import kotlin.jvm.functions.Function0

class InjectApplicationState(
    private val inject: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : Function0<Any?>
{
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? = inject.getKoin().scopeRegistry.rootScope.get(
        clazz= ApplicationState::class,
        qualifier= qualifier,
        parameters= parameters
    )
}
