package auth

import g0.ModuleDefinitions
import app.alrirex.ui.p_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

val moduleAuth: Module = Module(false).also { module ->
    // Singleton definition bound to AuthSession in the root scope
    val definition = org.koin.core.definition.BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, AuthSession::class, null, p_2(17), Kind.Singleton)
    val factory = ModuleDefinitions.f(definition, module)
    // The factory is added only when a is true. Otherwise the definition is built but never
    // registered.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(factory)
    }
}
