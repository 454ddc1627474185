package auth

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// Singleton definition bound to AuthSession in the root scope
val moduleAuth: Module = module { single { AuthRepository(androidContext()) } bind AuthSession::class }
