package com.miridex.companion

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.car.SdkCore
import app.companion.CompanionNotifier
import app.companion.LocaleUpdater
import app.companion.OtaUpdateCallback
import app.vehicle.vehicleModule
import app.effects.effectsModule
import app.home.homeModule
import app.incognito.incognitoModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.settings.settingsModule
import app.trips.tripsModule
import auth.AuthSession
import com.lokalise.sdk.Lokalise
import com.miridex.common.ApplicationState
import com.miridex.common.commonModule
import com.miridex.graphql.graphqlModule
import com.miridex.preferences.preferencesModule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * The application named in the manifest: starts Koin before any activity asks it for a definition.
 * The start is ActionDispatcher kind 5's, in its order, with the modules that are in the build;
 * ActionDispatcher itself waits for the SDK core and the screens its other kinds use.
 */
class MainApplication : Application(), KoinComponent, Configuration.Provider {
    val appState: ApplicationState by inject()

    /** The app's notifier, whose channels LocaleUpdater names again in a new language. */
    val notificationManager: CompanionNotifier by inject()

    /** WorkManager starts on first use with this configuration (no manifest initializer here). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MainApplication)
            modules(
                navigationModule, homeModule, settingsModule, preferencesModule, graphqlModule, permissionsModule, commonModule,
                onboardingModule, messagesModule, tripsModule,
                incognitoModule, effectsModule, vehicleModule
            )
        }
        // The stored Auth0 session gives the logged-in state that MainActivity routes by (AuthRepository's init).
        get<AuthSession>()
        // Lokalise's over-the-air update reports to OtaUpdateCallback, which stores the bundle id.
        Lokalise.addCallback(OtaUpdateCallback(this))
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(LokaliseUpdateWorker::class.java))
        // Each language change after the start reaches LocaleUpdater with its emission's index.
        combine(appState.selectedLanguage, appState.selectedLanguageCountry) { language, country -> language to country }
            .withIndex()
            .onEach { LocaleUpdater(this).run(listOf(it.value.first, it.value.second, it.index)) }
            .launchIn(MainScope())
    }

    /**
     * The notifier's channels and the SDK's notification text, again in the current language: what
     * the application does as the SDK's delegate of kind 0 (EventHandler) on a new configuration.
     */
    fun refreshNotifications() {
        get<CompanionNotifier>().createNotificationChannels()
        SdkCore.updateNotificationInfo(this, getString(R.string.notification_title), getString(R.string.notification_channel_description))
    }
}
