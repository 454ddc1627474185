/*
 * Koin module that supplies one shared PermissionsManagerImpl, built on the application context.
 */
package app.permissions

import com.miridex.common.permissions.PermissionsManager
import com.miridex.common.permissions.PermissionsManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val permissionsModule = module {
    single<PermissionsManager> { PermissionsManagerImpl(androidContext()) }
}
