package app.helpers

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/** Koin's single registration, as the module holders call it. */
@OptIn(KoinInternalApi::class)
object ModuleDefinitions {
    /** Registers [binding] in [module] as one shared instance and gives back its factory. */
    fun <T> addSingleton(binding: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        SingleInstanceFactory(binding).also { module.indexPrimaryType(it) }
}
