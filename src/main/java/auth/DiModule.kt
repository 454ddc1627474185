package auth

import g0.ModuleDefinitions
import app.alrirex.ui.p_2
import Sb.BeanDefinition
import Sb.BeanKind
import Wb.ModuleBuilder
import scope.registry.ScopeRegistry

val moduleAuth: ModuleBuilder = ModuleBuilder(false).also { module ->
    // Singleton definition bound to AuthSession in the root scope
    val definition = BeanDefinition(ScopeRegistry.c, AuthSession::class, p_2(17), BeanKind.Singleton)
    val factory = ModuleDefinitions.f(definition, module)
    // The factory is added only when a is true. Otherwise the definition is built but never
    // registered.
    if (module.a) {
        module.b(factory)
    }
}
