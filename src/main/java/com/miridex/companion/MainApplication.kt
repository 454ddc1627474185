package com.miridex.companion

import android.app.Application
import app.effects.effectsModule
import app.incognito.incognitoModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.settings.settingsModule
import app.trip3.tripsModule
import com.miridex.common.ApplicationState
import com.miridex.common.commonModule
import com.miridex.graphql.graphqlModule
import com.miridex.preferences.preferencesModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * The application named in the manifest: starts Koin before any activity asks it for a definition.
 * The start is ActionDispatcher kind 5's, in its order, with the modules that are in the build;
 * ActionDispatcher itself waits for the SDK core and the screens its other kinds use.
 */
class MainApplication : Application(), KoinComponent {
    val appState: ApplicationState by inject()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MainApplication)
            modules(
                navigationModule, settingsModule, preferencesModule, graphqlModule, permissionsModule, commonModule,
                onboardingModule, messagesModule, tripsModule,
                incognitoModule, effectsModule
            )
        }
    }
}
