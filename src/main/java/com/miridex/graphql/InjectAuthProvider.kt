package com.miridex.graphql

import auth.AuthSession
import kotlin.jvm.functions.Function0

class InjectAuthProvider(
    private val inject: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : Function0<Any?>
{
    /**
     * Resolves AuthSession from the root scope on every call, ignoring any narrower Koin scope.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? = inject.getKoin().scopeRegistry.rootScope.get(
        clazz= AuthSession::class,
        qualifier= qualifier,
        parameters= parameters
    )
}
