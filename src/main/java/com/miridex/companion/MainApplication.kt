package com.miridex.companion

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.car.ActionDispatcher
import app.car.SdkCore
import app.companion.CompanionNotifier
import app.companion.LocaleUpdater
import app.companion.OtaUpdateCallback
import app.effects.effectsModule
import auth.AuthSession
import com.lokalise.sdk.Lokalise
import com.miridex.common.ApplicationState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import logging.LogFileTree
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application named in the manifest: starts Koin before any activity asks it for a definition.
 * The start is ActionDispatcher kind 5's (the Android logger, this application as context, its 17
 * modules), then the effects module that its list lacks.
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
        // The app's log (Timber, directly and through AppLogger), which the debug screen's log export zips.
        Timber.plant(LogFileTree(java.io.File(filesDir, "applicationLogs/app.txt")))
        startKoin {
            ActionDispatcher(5, this@MainApplication)(this)
            // The app-side monitors and EffectCoordinator, which kind 5's list does not name.
            modules(effectsModule)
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
