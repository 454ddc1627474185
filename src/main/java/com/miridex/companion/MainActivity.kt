/*
 * MainActivity hosts the navigation graph and turns app state held in the Koin-injected
 * ApplicationState and the emergency-event models into navigation, status-bar colours and locale
 * changes. Each onResume launches flow collectors in one main-thread scope and records them in
 * pendingJobs, and onPause cancels and clears them, so collectors run only while the activity is
 * resumed. The locale is applied when the base context is attached. A default-locale snapshot
 * taken at construction, in onPause and in changeLanguage is compared in onResume to decide
 * whether to recreate. handleEmergencyEvent turns each event's processing state into a per-type
 * busy flag plus a screen change.
 */
package com.miridex.companion

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import auth.AuthRepository
import callbacks.LogoutFinishedAction
import callbacks.LogoutResultCallback
import com.auth0.android.provider.WebAuthProvider
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseContextWrapper
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.FragmentRequestListener
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.permissions.PermissionsManager
import com.miridex.preferences.Preferences
import databinding.ActivityMainBinding
import kotlinx.coroutines.flow.filter
import com.miridex.common.ChangeLanguageRequest
import com.miridex.common.model.ColorCodeSet
import com.miridex.common.emergencyEvents.EmergencyEvent as Event
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import locale.AppLocale
import locale.rtlLanguages
import app.companion.ApplyStatusBarColor
import app.companion.BooleanPairCollector
import app.companion.NavigateLambda
import app.trip3.AppUpdateCoroutine
import app.trip3.TripViewModel
import app.companion.EmergencyEventTripleCollector
import app.companion.EmergencyEventsCollector
import app.companion.ExportLogsLambda
import app.companion.CombineTimeAndColorsLambda
import app.companion.ChangeLanguageLambda
import app.companion.LogoutStateHandler
import app.companion.MainNavigationHandler
import app.companion.FlagsCollectLambda
import app.companion.ColorCodeSetLambda
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import results.ActivityResultHandler
import session.ClearSessionTask
import session.SessionViewModel

class MainActivity : AppCompatActivity(), KoinComponent, FragmentRequestListener {

companion object {
    /**
     * Runs unless the event is New while ignoreEmergencyEvents holds true. A New event also
     * matches none of the branches below, so New events never cause any action. The per-type flag
     * is set true on Processing or PostProcessing, and a later Completed, Cancelled or Processed
     * event clears it and returns home.
     */
    fun handleEmergencyEvent(activity: MainActivity, emergencyEvent: EmergencyEvent, emergencyEventReason: Int) {
        if (emergencyEvent.state != ProcessingState.New || activity.appState.ignoreEmergencyEvents.value == false) {
            val eventProcessingStates =
                activity.appState.emergencyEventProcessingStates.value as HashMap<*, *>
            if (emergencyEvent.state == ProcessingState.Completed || emergencyEvent.state == ProcessingState.Cancelled) {
                // The `!!` throws if this event type has no entry in the map yet. When the flag is
                // true it is cleared, so a second Completed for the same type finds false and does
                // nothing.
                val value = eventProcessingStates[emergencyEvent.eventType]!!
                if (value as Boolean) {
                    Timber.d(null as String?)
                    activity.appState.setEmergencyEventProcessingState(emergencyEvent.eventType, false)
                    activity.navigateToHome()
                }
            }
            if (emergencyEvent.state == ProcessingState.Processed) {
                val value = eventProcessingStates[emergencyEvent.eventType]!!
                if (value as Boolean) {
                    Timber.d(null as String?)
                    activity.appState.setEmergencyEventProcessingState(emergencyEvent.eventType, false)
                    activity.navigateToHome()
                }
            }
            // Every Processing event sets the flag again and navigates again, passing
            // emergencyEventReason to the SOS screen in the bundle.
            if (emergencyEvent.state == ProcessingState.Processing) {
                Timber.d(null as String?)
                activity.appState.setEmergencyEventProcessingState(emergencyEvent.eventType, true)
                val bundle = Bundle().apply { putInt("emergencyEventReason", emergencyEventReason) }
                activity.navigator.navigateToDestination(R.id.showSOSFragment, bundle)
            }
            if (emergencyEvent.state == ProcessingState.PostProcessing) {
                Timber.d(null as String?)
                activity.appState.setEmergencyEventProcessingState(emergencyEvent.eventType, true)
                // CONTINUE_TO_ALERT opens the fall screen with the reason, and OK_TO_CANCEL opens
                // the cancelled screen with no arguments. Any other postState only logs, but the
                // flag stays true.
                when (emergencyEvent.postState) {
                    PostProcessingState.CONTINUE_TO_ALERT -> {
                        val bundle = Bundle().apply { putInt("emergencyEventReason", emergencyEventReason) }
                        activity.navigator.navigateToDestination(R.id.showFallFragment, bundle)
                    }
                    PostProcessingState.OK_TO_CANCEL -> {
                        activity.navigator.navigateToDestination(R.id.alertCancelledFragment, null)
                    }
                    else -> Timber.d(null as String?)
                }
            }
        }
    }
}

/**
 * SupervisorJob keeps one failing collector from cancelling its siblings. The scope itself is
 * never cancelled, only the individual jobs in onPause.
 */
private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

private val permissionsManager: PermissionsManager by inject()
val navigator: MainNavigationHandler by inject()
val appState: ApplicationState by inject()

private val sessionViewModel: SessionViewModel by inject()
private val potentialCrashModel: PotentialCrashModel by inject()
private val tripViewModel: TripViewModel by inject()
private val tripleTapModel: TripleTapModel by inject()
private val sosModel: SOSModel by inject()

private val preferences: Preferences by inject()

private var appBarConfiguration: AppBarConfiguration? = null
@JvmField var toolbar: Toolbar? = null
/**
 * Filled by onResume and emptied by onPause, so collectors never pile up across resume cycles.
 */
private val pendingJobs = ArrayList<Job>()

/** The scope the collectors and the log export run in. */
@JvmField val coroutineScope: CoroutineScope = scope

/** The app state, as the collectors name it. */
val viewModel: ApplicationState get() = appState

/**
 * Initialized as a property so the registration happens before the activity is started, as
 * registerForActivityResult requires.
 */
val activityResultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(10))

// Remembers the locale the activity was built with and holds the AppCompat delegate
private val localeDelegate = LocaleDelegateHolder().apply { Y = Locale.getDefault() }

/**
 * The inject() delegates resolve lazily from the global Koin instance on first access.
 */
override fun getKoin(): Koin = GlobalContext.get()

/**
 * The `!!` throws on a null context. AppLocale is applied first, and the Lokalise wrapper goes on
 * the outside.
 */
override fun attachBaseContext(context: Context?) {
    val ctx = AppLocale.onAttach(context!!)
    super.attachBaseContext(LokaliseContextWrapper.wrap(ctx))
}

/**
 * Contexts built for configuration overrides get the same locale treatment as the base context.
 */
override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
    val context = super.createConfigurationContext(overrideConfiguration)
    return AppLocale.onAttach(context)
}

override fun getApplicationContext(): Context {
    return super.getApplicationContext()
}

/**
 * The state changes to LoggingOut before anything else, then session clearing is launched, stored
 * credentials are cleared, and the browser logout starts. Its result goes to LogoutResultCallback,
 * which carries the finishing action. The cast throws if authManager is not an AuthRepository.
 */
override fun logout() {
    val onLoggedOut = LogoutFinishedAction(1, this)
    val sessionViewModel = sessionViewModel
    sessionViewModel.appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggingOut)
    sessionViewModel.viewModelScope.launch(block = ClearSessionTask(2, null))
    val authManager = sessionViewModel.authManager as AuthRepository
    val callback = LogoutResultCallback(sessionViewModel, 9, onLoggedOut)
    authManager.credentialsManager.clearCredentials()
    WebAuthProvider.logout(authManager.account)
        .withScheme("com.miridex.companion")
        .start(this, callback)
}

override fun navigateToHome() {
    navigator.navigateToHome()
}

/**
 * The action bar's Up: the top screen is asked first (a CommonFragment that handles it steps back
 * itself, and Up is left unconsumed), then the graph goes up, or else the parent activity opens.
 */
override fun onSupportNavigateUp(): Boolean {
    // The `!!` throws if the nav host is missing. The last child fragment is the one most recently
    // added, which is taken as the visible screen.
    val top = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull()
    if (top is CommonFragment && top.onBackButtonClicked()) return false
    return findNavController(R.id.nav_host_fragment).navigateUp() || super.onSupportNavigateUp()
}

/**
 * super.getDelegate() is still called each time, but only the first result is stored in Z and
 * returned from then on.
 */
override fun getDelegate(): AppCompatDelegate {
    val superDelegate = super.getDelegate()
    // The AppCompat delegate is taken once and reused afterwards
    var wrappedDelegate = localeDelegate.Z as AppCompatDelegate?
    if (wrappedDelegate == null) {
        wrappedDelegate = superDelegate
        localeDelegate.Z = wrappedDelegate
    }
    return wrappedDelegate
}

override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge has to be enabled before super.onCreate and before the content view is set.
    enableEdgeToEdge()

    super.onCreate(savedInstanceState)
    // The layout must be inflated before the nav host and toolbar can be looked up below.
    DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)

    toolbar = findViewById<Toolbar>(R.id.toolbar).also { setSupportActionBar(it) }

    val navController = findNavController(R.id.nav_host_fragment)
    val topLevelDestinations = setOf(R.id.headerFragment, R.id.footerFragment, R.id.profileFragment, R.id.sessionsFragment)

    // These four destinations count as top level, so the action bar shows no Up arrow on them.
    val newAppBarConfiguration = AppBarConfiguration(topLevelDestinations)
    appBarConfiguration = newAppBarConfiguration
    setupActionBarWithNavController(navController, newAppBarConfiguration)
    // The navigator navigates through this controller, so it has to be set before any navigate
    // call in onResume.
    navigator.navController = navController

    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    //add transaction listener
    val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
    // Passing false limits the callback to fragments directly under the nav host and excludes
    // their nested children.
    navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        // Each screen's logout and home requests come back to this activity.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            (f as? CommonFragment)?.setFragmentRequestListener(this@MainActivity)
        }
    }, false)

    // The layout direction follows the default locale's language code. For example, a language
    // found in rtlLanguages gives RTL, and anything else gives LTR.
    val decorView = window.decorView
    decorView.layoutDirection =
        if (rtlLanguages.contains(Locale.getDefault().language)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}

override fun onPause() {
    super.onPause()
    // Cancelling here stops every collector that onResume started. New ones are launched on the
    // next resume.
    for (job in pendingJobs) {
        job.cancel()
    }
    pendingJobs.clear()
    // Snapshots the default locale so onResume can tell whether the system language changed while
    // the activity was paused.
    localeDelegate.Y = Locale.getDefault()
    appState.setIsForeground(false)
    appState.setCameraOn(false)
}

override fun onResume() {
    super.onResume()

    // A value of 0 means unset. A past deadline is reset: for example, an incognitoUntil of 1000
    // with the current time at 2000 becomes 0.
    if (appState.incognitoUntil.value != 0L && appState.incognitoUntil.value < System.currentTimeMillis()) {
        Timber.d(null as String?)
        appState.setIncognitoUntil(0L)
    }

    if (appState.nonScorableUntil.value != 0L && appState.nonScorableUntil.value < System.currentTimeMillis()) {
        Timber.d(null as String?)
        appState.setNonScorableUntil(0L)
    }

    // A logged-out user is sent to the profile screen before any collectors start.
    if (appState.loggedInState.value == ApplicationState.LoggedInState.LoggedOut) {
        navigator.navigateToProfile()
    }

    // combine emits only after both flows have a value, then again whenever either one changes.
    // Each resulting list recolours the status bar.
    pendingJobs.add(
        combine(appState.tripleTapUntil, appState.themeColorCodes, CombineTimeAndColorsLambda(3, null) as suspend (Long, ColorCodeSet) -> List<Any?>)
            .onEach { ApplyStatusBarColor(this).run(it) }
            .catch { Timber.e(it) }
            .launchIn(scope)
    )

    pendingJobs.add(
        appState.changeLanguageRequest.filterNotNull()
            .onEach(ChangeLanguageLambda(this, null) as suspend (ChangeLanguageRequest) -> Unit)
            .launchIn(scope)
    )

    // Only true values pass the filter, so an export runs each time the flag is set to true.
    pendingJobs.add(
        appState.exportLogs.filter { it }
            .onEach(ExportLogsLambda(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
    )

    // on system language changed, recreate to update the activity UI
    if (localeDelegate.Y as Locale != Locale.getDefault()) {
        // For example, with a snapshot of en_US and a system locale of de_DE, the activity is
        // recreated. onPause then cancels the jobs just launched.
        recreate()
    }

    // After onboarding, the language is chosen only if none has been selected yet, and the en/US
    // fallback applies only when Lokalise lists at least one locale. Before onboarding the choice
    // is made on every resume, and the fallback applies even to an empty list. For example, with
    // supported languages [en, de] and a system locale of de_AT, the language becomes "de" and the
    // country "AT", while fr_FR gives "en" and "US".
    if (appState.onboardingDone.value) {
        if (!appState.languageSelectionDone.value) {
            val supportedLanguages = Lokalise.getAvailableLocales().map { it.language }
            val detectedLang = Resources.getSystem().configuration.locales[0].language
            val detectedCount = Resources.getSystem().configuration.locales[0].country

            if (supportedLanguages.contains(detectedLang)) {
                appState.setSelectedLanguageCountry(detectedCount)
                appState.setSelectedLanguage(detectedLang)
            } else if (supportedLanguages.isNotEmpty()) {
                Timber.d(null as String?)
                appState.setSelectedLanguageCountry("US")
                appState.setSelectedLanguage("en")
            }
        }
    } else {
        val supportedLanguages = Lokalise.getAvailableLocales().map { it.language }
        val detectedLang = Resources.getSystem().configuration.locales[0].language
        val detectedCount = Resources.getSystem().configuration.locales[0].country

        if (supportedLanguages.contains(detectedLang)) {
            appState.setSelectedLanguageCountry(detectedCount)
            appState.setSelectedLanguage(detectedLang)
        } else {
            appState.setSelectedLanguageCountry("US")
            appState.setSelectedLanguage("en")
        }
    }

    // Marked as foreground only after the language has been chosen. onPause clears the mark.
    appState.setIsForeground(true)

    val loggedInJob = appState.loggedInState
        .onEach(LogoutStateHandler(this, null) as suspend (ApplicationState.LoggedInState?) -> Unit)
        .launchIn(scope)
    // Emits the pair once both flags have values, and again each time either one changes.
    val onboardingJob = combine(appState.onboardingDone, appState.dataSharingPermissionsOk, BooleanPairCollector(3, null, 0) as suspend (Boolean, Boolean) -> List<Boolean>)
        .onEach(FlagsCollectLambda(this, null) as suspend (List<Boolean>) -> Unit)
        .catch { Timber.e(it) }
        .launchIn(scope)
    val themeColorsJob = appState.themeColorCodes
        .onEach(ColorCodeSetLambda(this, null) as suspend (ColorCodeSet) -> Unit)
        .catch { Timber.e(it) }
        .launchIn(scope)
    // Opens the app-version screen only on true values.
    val invalidAppVersionJob = appState.invalidAppVersion.filter { it }
        .onEach(NavigateLambda(this, null) as suspend (Boolean) -> Unit)
        .catch { Timber.e(it) }
        .launchIn(scope)
    // The server's app-version limits (GraphQL AppUpdateInfo) go to ApplicationState, which flags
    // a version below the minimum: the collector above then opens the app-version screen.
    val appUpdateJob = tripViewModel.repository.api.getAppUpdateInfo()
        .onEach(AppUpdateCoroutine(tripViewModel, null) as suspend (Any?) -> Unit)
        .catch { Timber.e(it) }
        .launchIn(scope)
    // The combined emergency flow emits only after all three models have emitted, then whenever
    // any one changes. EmergencyEventsCollector receives all three current events each time.
    pendingJobs.addAll(
        listOf(
            loggedInJob,
            onboardingJob,
            themeColorsJob,
            invalidAppVersionJob,
            appUpdateJob,
            combine(potentialCrashModel.getStateFlow(), tripleTapModel.getStateFlow(), sosModel.getStateFlow(), EmergencyEventTripleCollector(4, null) as suspend (Event, Event, Event) -> List<Event>)
                .onEach { EmergencyEventsCollector(this).collect(it) }
                .catch { Timber.e(it) }
                .launchIn(scope)
        )
    )

    // Routing for a logged-in user: missing permissions lead to alerts, and an empty phone number
    // or an unverified code leads to trip or map. With a verified phone but no stored pinCode, the
    // back stack is popped and settings opens. A null phoneCodeVerified does not match false and
    // falls through to the pin check.
    if (appState.loggedInState.value == ApplicationState.LoggedInState.LoggedIn) {
        if (permissionsManager.hasPermissions()) {
            if (appState.phoneNumber.value.isNullOrEmpty()) {
                Timber.d(null as String?)
                navigator.navigateToTripOrMap()
            } else if (appState.phoneCodeVerified.value == false) {
                Timber.d(null as String?)
                navigator.navigateToTripOrMap()
            } else {
                if (!preferences.contains("pinCode")) {
                    Timber.d(null as String?)
                    // Passing false as the inclusive argument keeps the entry for this id on the
                    // back stack.
                    navigator.navController?.popBackStack(R.id.action_global_profileFragment, false)
                    navigator.navigateToDestination(R.id.settingsFragment, null)
                }
            }
        } else {
            Timber.d(null as String?)
            navigator.navigateToAlerts()
        }
    }
}

/**
 * The language and country are saved in AppLocale's preferences file before the default locale and
 * resources are updated.
 */
fun changeLanguage(newLocale: Locale) {
    Timber.d(null as String?)
    val sharedPreferences = getSharedPreferences(AppLocale::class.java.name, Context.MODE_PRIVATE)
    sharedPreferences.edit()
        .putString("Locale.Helper.Selected.Language", newLocale.language)
        .putString("Locale.Helper.Selected.Country", newLocale.country)
        .apply()
    Locale.setDefault(newLocale)
    AppLocale.updateResources(this, newLocale)
    // Setting the snapshot to the new locale keeps onResume's comparison from triggering a second
    // recreate after this one.
    localeDelegate.Y = newLocale
    recreate()
}
}

/** The locale the activity was built with (Y) and the AppCompat delegate (Z). */
private class LocaleDelegateHolder {
    /**
     * Both fields are typed Any?, so getDelegate casts Z to AppCompatDelegate? and onResume casts
     * Y to Locale.
     */
    var Y: Any? = null
    var Z: Any? = null
}
