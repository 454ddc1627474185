/*
 * Holds the app's shared session and settings state as StateFlows: each private MutableStateFlow
 * is paired with a read-only view, and many setters also write the new value to Preferences so the
 * property initializers and the init block can restore it on the next start. Fleet configuration
 * arrives through setMyFleets, setUserInfo or setupFleet, and setFleetProps turns it into the
 * fleet mode, theme and per-feature flags, honouring each property's overridable marker. Two
 * collectors started in init on an IO scope derive, from the fleet mode, whether emergency events
 * are ignored and whether the data-sharing permission is satisfied. Init also migrates older
 * stored user and fleet formats to the current ones and removes the old keys. clear wipes the
 * preferences and resets most flows to defaults.
 */
package com.miridex.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import coil.imageLoader
import coil.request.ImageRequest
import com.miridex.BuildConfig
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.model.AppUpdateInfo
import com.miridex.common.model.ColorCodeSet
import com.miridex.common.model.ColorSet
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.CompanionFleetV1
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.model.CompanionUserInfoV1
import com.miridex.common.model.FormSpec
import com.miridex.common.model.SemanticVersion
import com.miridex.common.model.UserProfile
import com.miridex.common.model.isEqual
import com.miridex.common.model.isNewerThan
import com.miridex.common.ui.theming.getColorSetFromColorCodes
import com.miridex.common.ui.theming.companionColorCodeSet
import com.miridex.common.utils.DataConversionUtil
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.preferences.Preferences
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Property initializers and the init block run in declaration order, so init sees only the
 * properties declared above it; _sdkOptIn, declared after init, is not yet initialized while init
 * runs.
 */
class ApplicationState(private val prefs: Preferences) : KoinComponent {
    /**
     * IO-dispatcher scope that hosts the two collectors started in init; nothing in this class
     * cancels it, so they run for the lifetime of this object.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Used only for decoding stored JSON; ignoring unknown keys lets values saved with extra
     * fields still decode. Encoding in saveMyFleets, saveSelectedFleet, saveUserInfo and
     * setUserProfile uses the default Json instance instead.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    private val _permissionGranted = MutableStateFlow<Boolean>(false)
    /**
     * Exposed as a MutableStateFlow, so callers can write it directly as well as through the
     * permissionsGranted(granted) function, which shares its name.
     */
    val permissionsGranted: MutableStateFlow<Boolean>
        get() = _permissionGranted

    /**
     * Holds a pending language change until a consumer calls clearChangeLanguageRequest; null
     * means no request is pending.
     */
    private val _changeLanguageRequest = MutableStateFlow<ChangeLanguageRequest?>(null)
    val changeLanguageRequest: StateFlow<ChangeLanguageRequest?>
        get() = _changeLanguageRequest

    /**
     * Raised by createExportLogsRequest and lowered by clearExportLogsRequest; until it is
     * cleared, any new collector still receives true.
     */
    private val _exportLogs = MutableStateFlow<Boolean>(false)
    val exportLogs: StateFlow<Boolean> = _exportLogs

    /**
     * Unread AI message count together with the notification phase; written only by the two
     * setNotificationState overloads.
     */
    private val _newAiMessages = MutableStateFlow(AIMessagingState())

    private val _dataSharingPermissionsOk = MutableStateFlow(false)
    val dataSharingPermissionsOk: StateFlow<Boolean>
        get() = _dataSharingPermissionsOk

    /**
     * count takes a caller's number only when the two-argument setNotificationState accepts a Show
     * during WaitingForUnreadCount; every other update stores 0.
     */
    data class AIMessagingState(
        val count: Int = 0,
        val state: AINotificationState = AINotificationState.Idle
    )

    /**
     * Phases of the AI message notification; the two-argument setter accepts Show only while the
     * current phase is WaitingForUnreadCount.
     */
    enum class AINotificationState {
        Idle,
        WaitingForUnreadCount,
        Show
    }

    /**
     * Transition reported by setNetworkState: WentOffline and ReturnedOnline mark a change in
     * connectivity, Unknown any call that repeats the current value.
     */
    enum class OutOfCoverageState {
        Unknown,
        WentOffline,
        ReturnedOnline,
    }

    /**
     * Derived rather than set: the first collector in init recomputes it whenever fleetFeatures or
     * outOfBounds changes.
     */
    private val _ignoreEmergencyEvents = MutableStateFlow(false)
    val ignoreEmergencyEvents: StateFlow<Boolean>
        get() = _ignoreEmergencyEvents

    /**
     * Sound chosen for previewing, separate from the saved tripleTapAlert and not persisted.
     */
    private val _tripleTapAudioPreview = MutableStateFlow(TripleTapAlert.NO_SOUND)
    val tripleTapAudioPreview: StateFlow<TripleTapAlert> = _tripleTapAudioPreview.asStateFlow()

    private val _compatibleDevice = MutableStateFlow(true)

    /**
     * Logos keyed by names such as fleetLogo or customerLogoDark; prefetchLogos replaces the whole
     * map at once.
     */
    private val _logos = MutableStateFlow<Map<String, Drawable>>(mutableMapOf())
    val logos: StateFlow<Map<String, Drawable>>
        get() = _logos

    /**
     * Flows like this one start from the saved preference, so the value survives restarts without
     * waiting for init.
     */
    private val _interactedWithECallCard = MutableStateFlow(prefs.getBoolean("interactedWithECallCard", false))
    val interactedWithECallCard: StateFlow<Boolean>
        get() = _interactedWithECallCard

    private val _invalidAppVersion = MutableStateFlow(prefs.getBoolean("invalidAppVersion", false))
    val invalidAppVersion: StateFlow<Boolean>
        get() = _invalidAppVersion

    /**
     * One entry per EmergencyEventType, all false at start; setEmergencyEventProcessingState emits
     * a new map for each change.
     */
    private val _emergencyEventProcessingStates = MutableStateFlow(mapOf(
        EmergencyEventType.None to false,
        EmergencyEventType.PotentialCrash to false,
        EmergencyEventType.TripleTap to false,
        EmergencyEventType.SOS to false
    ))
    val emergencyEventProcessingStates: StateFlow<Map<EmergencyEventType, Boolean>>
        get() = _emergencyEventProcessingStates

    private val _cameraOn = MutableStateFlow(false)
    val cameraOn: StateFlow<Boolean>
        get() = _cameraOn

    private val _isProcessingDebugLogs = MutableStateFlow(false)

    /**
     * An empty array means no PIN; a saved PIN is four digits, stored as comma-separated text
     * under pinCode.
     */
    private val _pinCode = MutableStateFlow<Array<Int>>(arrayOf())
    val pinCode: StateFlow<Array<Int>>
        get() = _pinCode

    /**
     * Builds the key/value set for an emergency from the current values of several flows; with no
     * user info it returns an empty map. PIN digits are joined without separators, so [1, 2, 3, 4]
     * becomes "1234" and an empty PIN an empty string; with no selected fleet the fleet entry is
     * an empty string.
     */
    fun getEmergencyProps(): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        val userInfo = _userInfo.value
        if (userInfo == null) {
            Timber.d("APP STATE, no user info for emergency props")
            return result
        }
        result["email"] = userInfo.email
        result["firstName"] = userInfo.givenName
        result["lastName"] = userInfo.familyName
        val fleet = _selectedFleet.value?.fleetId ?: ""
        result["fleet"] = fleet
        result["pin"] = _pinCode.value.joinToString(separator = "")
        // toString on a null phone number yields the text "null".
        result["phone"] = _phoneNumber.value.toString()

        // emergency center language
        if (fleetFeatures.value == FleetFeatures.PersonalSafety) {
            // Personal safety fleets send the chosen call center locale such as en_US; every other
            // mode sends the app language code.
            result["preferredCallCenterLanguage"] = selectedCallCenterLanguage.value
        } else {
            result["preferredCallCenterLanguage"] = selectedLanguage.value
        }

        // timer countdown
        if (countdown.value != 0L) {
            // A countdown of 0 leaves the key out; with the default of 10 the entry is "10".
            result["_timerCountdown"] = countdown.value.toString()
        }

        return result
    }

    /**
     * Starts from the device locale's language code and is replaced in init when a language was
     * saved.
     */
    private val _selectedLanguage = MutableStateFlow(Locale.getDefault().language)
    val selectedLanguage: StateFlow<String>
        get() = _selectedLanguage

    /**
     * Empty means no country part; setCallCenterLanguageIfNeeded then matches the call center
     * language on the language alone.
     */
    private val _selectedLanguageCountry = MutableStateFlow("")
    val selectedLanguageCountry: StateFlow<String>
        get() = _selectedLanguageCountry

    /**
     * Set and persisted by createChangeLanguageRequest.
     */
    private val _languageSelectionDone = MutableStateFlow(prefs.getBoolean("languageSelectionDone", false))
    val languageSelectionDone: StateFlow<Boolean>
        get() = _languageSelectionDone

    /**
     * Locale written as language_COUNTRY; en_US is also the fallback in callCenterLanguage and
     * setCallCenterLanguageIfNeeded.
     */
    private val _selectedCallCenterLanguage = MutableStateFlow("en_US")
    val selectedCallCenterLanguage: StateFlow<String>
        get() = _selectedCallCenterLanguage

    /**
     * Once true, setCallCenterLanguageIfNeeded stops deriving the call center language from the
     * app language.
     */
    private val _callCenterLanguageSelectionDone = MutableStateFlow(prefs.getBoolean("callCenterLanguageSelectionDone", false))

    private val _tripInProgress = MutableStateFlow(false)
    val tripInProgress: StateFlow<Boolean>
        get() = _tripInProgress

    /**
     * Epoch milliseconds taken by setTripInProgress(true); 0 while no trip runs.
     */
    private val _tripStartTime = MutableStateFlow(0L)
    val tripStartTime: StateFlow<Long>
        get() = _tripStartTime

    /**
     * The preference key names a mode but holds the expiry value written by setTripleTapUntil.
     */
    private val _tripleTapUntil = MutableStateFlow(prefs.getLong("tripleTapModeOn"))
    val tripleTapUntil: StateFlow<Long>
        get() = _tripleTapUntil

    private val _tripleTapWasSet = MutableStateFlow(prefs.getLong("tripleTapSetTimestamp"))
    val tripleTapWasSet: StateFlow<Long>
        get() = _tripleTapWasSet

    private val _checkInCallUntil = MutableStateFlow(prefs.getLong("checkInCallModeOn"))
    val checkInCallUntil: StateFlow<Long>
        get() = _checkInCallUntil

    private val _checkInCallWasSet = MutableStateFlow(prefs.getLong("checkInCallSetTimestamp"))

    private val _tripleTapCheckInCallOn = MutableStateFlow(prefs.getBoolean("checkInCallOn", false))
    val tripleTapCheckInCallOn: StateFlow<Boolean>
        get() = _tripleTapCheckInCallOn

    /**
     * Expiry in epoch milliseconds, as startTripleTapTraining computes it; init loads it from
     * prefs rather than this initializer.
     */
    private val _tripleTapTrainingUntil = MutableStateFlow<Long>(0)
    val tripleTapTrainingUntil: StateFlow<Long>
        get() = _tripleTapTrainingUntil

    /**
     * Result code; startTripleTapTraining sets 1 and clear resets it to 0.
     */
    private val _tripleTapTrainingResult = MutableStateFlow(prefs.getInt("tripleTapTrainingModeSuccessful"))
    val tripleTapTrainingResult: StateFlow<Int>
        get() = _tripleTapTrainingResult

    private val _incognitoUntil = MutableStateFlow(prefs.getLong("incognitoModeOn"))
    val incognitoUntil: StateFlow<Long>
        get() = _incognitoUntil

    private val _nonScorableUntil = MutableStateFlow(prefs.getLong("nonScorableModeOn"))
    val nonScorableUntil: StateFlow<Long>
        get() = _nonScorableUntil

    private val _hasAnyTrips = MutableStateFlow(prefs.getBoolean("hasanytrips", false))
    val hasAnyTrips: StateFlow<Boolean>
        get() = _hasAnyTrips

    /**
     * Identifier of the trip marked incognito or non-scorable; null when none is marked.
     */
    private val _tripMarkedWithIncognitoOrNTS = MutableStateFlow(prefs.getString("tripMarkedWithIncognitoOrNTS"))
    val tripMarkedWithIncognitoOrNTS: StateFlow<String?>
        get() = _tripMarkedWithIncognitoOrNTS

    /**
     * Holds the time of the last onTripleTapChanged call, so each call normally emits a new value
     * that collectors can react to.
     */
    private val _tripleTapTicker = MutableStateFlow<Long>(0)
    val tripleTapTicker: StateFlow<Long>
        get() = _tripleTapTicker

    fun onTripleTapChanged() {
        _tripleTapTicker.value = System.currentTimeMillis()
    }

    /**
     * Default until init reads audioAlerts from prefs.
     */
    private val _audioAlerts = MutableStateFlow(AudioAlert.AUDIO)
    val audioAlerts: StateFlow<AudioAlert>
        get() = _audioAlerts

    private val _audioAlertsOverridable = MutableStateFlow(false)
    val audioAlertsOverridable: StateFlow<Boolean>
        get() = _audioAlertsOverridable

    private val _tripleTapAlert = MutableStateFlow(TripleTapAlert.AUDIO_1)
    val tripleTapAlert: StateFlow<TripleTapAlert>
        get() = _tripleTapAlert

    /**
     * Restored in init from user_Info, or migrated there from the older userInfo key.
     */
    private val _userInfo = MutableStateFlow<CompanionUserInfo?>(null)
    val userInfo: StateFlow<CompanionUserInfo?>
        get() = _userInfo

    private val _userProfile = MutableStateFlow<UserProfile?>(null)
    val userProfile: StateFlow<UserProfile?>
        get() = _userProfile

    /**
     * Persisted as a JSON array under myFleets by saveMyFleets.
     */
    private val _myFleets = MutableStateFlow<List<CompanionFleet>>(listOf())
    val myFleets: StateFlow<List<CompanionFleet>>
        get() = _myFleets

    /**
     * Assigned by setupFleet only after the fleet's theme and configuration are applied, and reset
     * by clear; saved under currentFleet.
     */
    private val _selectedFleet = MutableStateFlow<CompanionFleet?>(null)
    val selectedFleet: StateFlow<CompanionFleet?>
        get() = _selectedFleet

    /**
     * setFleetProps overwrites it only when the fleet's preDriveChecklist property is not
     * overridable.
     */
    private val _preDriveCheckListFeatureOn = MutableStateFlow(prefs.getBoolean("preDriveCheckList", false))
    val preDriveCheckListFeatureOn: StateFlow<Boolean>
        get() = _preDriveCheckListFeatureOn

    private val _incognitoFeatureOn = MutableStateFlow(prefs.getBoolean("incognito", false))

    private val _aiMessagingFeatureOn = MutableStateFlow(prefs.getBoolean("aiMessagingFeatureOn", false))

    private val _isTripMapFeatureOn = MutableStateFlow(prefs.getBoolean("tripMap", false))

    /**
     * No method in this class changes this value, and it is not persisted.
     */
    private val _eCallPage = MutableStateFlow("https://www.company.example/eCall")
    val eCallPageUrl: StateFlow<String>
        get() = _eCallPage

    private val _techSupportUrl = MutableStateFlow(prefs.getString("techSupportPage"))

    private val _driverScoreCard = MutableStateFlow(prefs.getBoolean("driverScoreCard", false))
    private val _bluetoothButton = MutableStateFlow(prefs.getBoolean("bluetoothButton", false))
    val bluetoothButton: StateFlow<Boolean>
        get() = _bluetoothButton

    private val _sledTest = MutableStateFlow(prefs.getBoolean("sledTest", false))
    val sledTest: StateFlow<Boolean>
        get() = _sledTest

    /**
     * Defaults to true when nothing is saved; setFleetProps writes it when the fleet property is
     * not overridable or no user value exists yet.
     */
    private val _eventNotifications = MutableStateFlow(prefs.getBoolean("bannerNotifications", true))
    val eventNotifications: StateFlow<Boolean>
        get() = _eventNotifications

    private val _eventNotificationsOverridable = MutableStateFlow(prefs.getBoolean("bannerNotificationsOverridable", false))
    val eventNotificationsOverridable: StateFlow<Boolean>
        get() = _eventNotificationsOverridable

    private val _tripDetailsFeatureOn = MutableStateFlow(prefs.getBoolean("tripDetailsFeatureOn", false))

    /**
     * init replaces this default with the saved unit or, when none is saved, the unit matching the
     * system measurement setting.
     */
    private val _speedUnit = MutableStateFlow(SpeedDistanceUnit.MILES)
    val speedUnit: StateFlow<SpeedDistanceUnit>
        get() = _speedUnit

    /**
     * 0 means no threshold yet, and setFleetProps then fills it from the fleet's speeding limit
     * even when that limit is overridable. The number is in the speed unit in force when it was
     * set.
     */
    private val _maxSpeedThreshold = MutableStateFlow(prefs.getInt("maxSpeedThreshold"))
    private val _maxSpeedThresholdOverridable = MutableStateFlow(prefs.getBoolean("maxSpeedThresholdOverridable", false))

    private val _driverPosition = MutableStateFlow(DriverPosition.LEFT)
    val driverPosition: StateFlow<DriverPosition>
        get() = _driverPosition

    /**
     * Default 10; init replaces it with any nonzero saved value, and getEmergencyProps omits it
     * when 0.
     */
    private val _countdown = MutableStateFlow<Long>(10L)
    val countdown: StateFlow<Long>
        get() = _countdown

    private val _countdownOverridable = MutableStateFlow<Boolean>(false)
    val countdownOverridable: StateFlow<Boolean>
        get() = _countdownOverridable

    /**
     * Countdown choices, saved as comma-separated text; clear resets them to [10], while a fresh
     * start with nothing saved leaves the list empty.
     */
    private val _countdownOptions = MutableStateFlow<List<Long>>(listOf())
    val countdownOptions: StateFlow<List<Long>>
        get() = _countdownOptions

    private val _personalSafetyCountries = MutableStateFlow<List<String>>(listOf())
    val personalSafetyCountries: StateFlow<List<String>>
        get() = _personalSafetyCountries

    private val _phoneNumberVerified = MutableStateFlow(prefs.getBoolean("phoneNumberVerified", false))
    val phoneNumberVerified: StateFlow<Boolean>
        get() = _phoneNumberVerified

    private val _phoneNumber = MutableStateFlow<String?>(prefs.getString("phoneNumber"))
    val phoneNumber: StateFlow<String?>
        get() = _phoneNumber

    private val _countryCode = MutableStateFlow<String?>(prefs.getString("countryCode"))
    val countryCode: StateFlow<String?>
        get() = _countryCode

    private val _phoneCodeVerified = MutableStateFlow(prefs.getBoolean("phoneCodeVerified", false))
    val phoneCodeVerified: StateFlow<Boolean>
        get() = _phoneCodeVerified

    /**
     * Identifier of the pending phone verification, kept in prefs so it survives a restart.
     */
    private val _phoneVerificationSid = MutableStateFlow<String?>(prefs.getString("phoneVerificationSid"))
    val phoneVerificationSid: StateFlow<String?>
        get() = _phoneVerificationSid

    private val _onboardingDone = MutableStateFlow(prefs.getBoolean("onboardingDone", false))
    val onboardingDone: StateFlow<Boolean>
        get() = _onboardingDone

    /**
     * Starts as connected; setNetworkState compares each new value against it to detect
     * transitions.
     */
    private val _networkState = MutableStateFlow(true)
    val networkState: StateFlow<Boolean>
        get() = _networkState

    /**
     * Null until setLoggedInStatus runs, except that setFleetProps can set Blocked; clear does not
     * reset it.
     */
    private val _loggedInState = MutableStateFlow<LoggedInState?>(null)
    val loggedInState: StateFlow<LoggedInState?>
        get() = _loggedInState

    /**
     * The init collector forces this to true whenever the fleet mode is not PersonalSafety.
     */
    private val _dataSharingPermissionGranted = MutableStateFlow(prefs.getBoolean("dataSharingPermissionGranted", false))
    val dataSharingPermissionGranted: StateFlow<Boolean>
        get() = _dataSharingPermissionGranted

    /**
     * Derived by setFleetProps from the fleet configuration; setSledTest(true) and
     * setFleetFeatures can also set it.
     */
    private val _fleetFeatures = MutableStateFlow(FleetFeatures.TelematicsOnly)
    val fleetFeatures: StateFlow<FleetFeatures>
        get() = _fleetFeatures

    /**
     * Read once at construction into a plain Boolean, so later changes to that preference are not
     * reflected here.
     */
    val skippedNotificationPermission = prefs.getBoolean("skippedNotificationPermissions")

    private val _outOfBounds = MutableStateFlow(prefs.getBoolean("outOfBounds", false))
    val outOfBounds: StateFlow<Boolean>
        get() = _outOfBounds

    /**
     * Transition computed by setOutOfBounds; only PersonalSafety fleets get WentOutOfBounds or
     * ReturnedBack.
     */
    private val _outOfBoundsState  = MutableStateFlow(OutOfBoundsState.Unknown)
    val outOfBoundsState: StateFlow<OutOfBoundsState>
        get() = _outOfBoundsState

    private val _outOfBoundsScreenShown = MutableStateFlow(prefs.getBoolean("outOfBoundsScreenShown", false))
    val outOfBoundsScreenShown: StateFlow<Boolean>
        get() = _outOfBoundsScreenShown

    private val _outOfCoverageState = MutableStateFlow(OutOfCoverageState.Unknown)
    val outOfCoverageState: StateFlow<OutOfCoverageState>
        get() = _outOfCoverageState

    /**
     * Unlike outOfBoundsScreenShown this is not persisted, so it starts false on each launch.
     */
    private val _outOfCoverageScreenShown = MutableStateFlow(false)
    val outOfCoverageScreenShown: StateFlow<Boolean>
        get() = _outOfCoverageScreenShown

    private val _currentGeoCoderCountryName = MutableStateFlow("")

    val currentGeoCoderCountryName: StateFlow<String>
        get() = _currentGeoCoderCountryName

    private val _isForeground = MutableStateFlow(false)

    /**
     * Derived from _themeColorCodes; setThemeColorCodes updates both together so they stay
     * matched.
     */
    private val _themeColors = MutableStateFlow(getColorSetFromColorCodes(companionColorCodeSet))

    private val _themeColorCodes = MutableStateFlow(companionColorCodeSet)

    val themeColorCodes: StateFlow<ColorCodeSet>
        get() = _themeColorCodes

    val themeColors: StateFlow<ColorSet>
        get() = _themeColors

    /**
     * The first form of type 1 in the selected fleet; setupFleet keeps the previous form when the
     * new fleet has none.
     */
    private val _preDriveCheckListForm = MutableStateFlow<FormSpec?>(null)
    val preDriveCheckListForm: StateFlow<FormSpec?>
        get() = _preDriveCheckListForm

    private val _preDriveChecklistReminder = MutableStateFlow(PreDriveCheckListReminder.WEEKLY)
    val preDriveCheckListReminder: StateFlow<PreDriveCheckListReminder>
        get() = _preDriveChecklistReminder

    /**
     * 0 until setLokaliseBundleId runs.
     */
    private val _lokaliseBundleId = MutableStateFlow(0L)
    private val _pushToken = MutableStateFlow<String?>(null)

    /**
     * Restore order matters: language and country load before setCallCenterLanguageIfNeeded
     * derives from them, and legacy user and fleet keys are migrated before myFleets and
     * currentFleet are read, so migrated data is used in the same start. A missing key leaves its
     * flow at the default.
     */
    init {
        Timber.d("APP STATE, init")

        // Collector on the IO scope: TelematicsOnly fleets ignore emergency events, Fnol fleets
        // never do, and PersonalSafety fleets ignore them only while out of bounds. Updates arrive
        // asynchronously after either input changes, and the flow stays false until the first
        // emission.
        combine(_fleetFeatures, _outOfBounds) { fleetFeature, outOfBounds ->
            Pair(fleetFeature, outOfBounds)
        }.onEach { 
            (fleetFeature, outOfBounds) ->
                _ignoreEmergencyEvents.value = when (fleetFeature) {
                    FleetFeatures.TelematicsOnly -> true
                    FleetFeatures.Fnol -> false
                    FleetFeatures.PersonalSafety -> outOfBounds
                }
        }.launchIn(scope)

        // Every mode except PersonalSafety grants and saves the permission, so the result is true;
        // PersonalSafety needs the user's grant. Writing true re-triggers this collector, but the
        // second pass writes equal values, which StateFlow drops, so it settles.
        combine(_fleetFeatures, _dataSharingPermissionGranted) { fleetFeature, dataSharingPermissionGranted ->
            Pair(fleetFeature, dataSharingPermissionGranted)
        }.onEach {
            (fleetFeature, dataSharingPermissionGranted) ->
            if (fleetFeature != FleetFeatures.PersonalSafety) {
                setDataSharingPermissionGranted(true)
            }
            _dataSharingPermissionsOk.value = (fleetFeature != FleetFeatures.PersonalSafety || dataSharingPermissionGranted)
        }.launchIn(scope)

        // Training expiry is read here rather than in the property initializer.
        _tripleTapTrainingUntil.value = prefs.getLong("tripleTapTrainingModeWillExpire")
        Timber.d("APP STATE: triple tap training ${_tripleTapTrainingUntil.value}")

        // get language
        val country = prefs.getString("languageCountry")
        if (country != null) {
            _selectedLanguageCountry.value = country
        }

        val lang = prefs.getString("language")

        if (lang != null) {
            _selectedLanguage.value = lang
            Timber.d("Starting with language $lang")
        }

        // Runs before the saved call center language is read, so a saved choice overrides the
        // derived one; callCenterLanguage turns a saved value that no available entry matches into
        // en_US.
        setCallCenterLanguageIfNeeded()
        val companionCenterLanguage = prefs.getString("callCenterLanguage")

        if (companionCenterLanguage != null) {
            _selectedCallCenterLanguage.value = callCenterLanguage(companionCenterLanguage)

            Timber.d("Starting with call center language $companionCenterLanguage")
        }

        // get pin code
        val pin = prefs.getString("pinCode")

        // Only text with exactly four comma-separated parts is used; a part that is not an integer
        // makes toIntOrNull return null and !! throw, so construction fails.
        if (pin != null) {
            val split = pin.split(",")
            if (split.size == 4) {
                val arr = arrayOf(
                    split[0].toIntOrNull()!!,
                    split[1].toIntOrNull()!!,
                    split[2].toIntOrNull()!!,
                    split[3].toIntOrNull()!!
                )
                _pinCode.value = arr
            }
        }

        val unit = prefs.getString("speedUnit")
        if (unit != null) {
            // first throws NoSuchElementException when the saved text matches no unit's
            // preferenceValue.
            _speedUnit.value = SpeedDistanceUnit.entries.first { it.preferenceValue == unit}
        } else {
            if (SpeedDistanceUtils.systemUsesMetric()) {
                _speedUnit.value = SpeedDistanceUnit.KILOMETERS
            } else {
                _speedUnit.value = SpeedDistanceUnit.MILES
            }
        }

        // get driver position
        val pos = prefs.getString("driverPosition")
        if (pos != null) {
            // first throws when the saved text matches no DriverPosition entry.
            _driverPosition.value = DriverPosition.entries.first { it.preferenceValue == pos}
        }

        val reminder = prefs.getString("preDriveCheckListReminder")
        if (reminder != null) {
            // first throws when the saved text matches no reminder entry.
            _preDriveChecklistReminder.value = PreDriveCheckListReminder.entries.first { it.preferenceValue == reminder}
        }

        // get timer countdown
        val interval = prefs.getLong("countdown")
        // A saved 0 keeps the default of 10. Example: 15000 becomes 15, while 1000 and 30 stay as
        // they are.
        if (interval != 0L) {
            Timber.d("Countdown from prefs ${interval}")
            // values above 1000 are taken as milliseconds
            val countdown = if (interval > 1000) {
                interval / 1000
            } else {
                interval
            }
            Timber.d("Countdown computed: $countdown")
            _countdown.value = countdown
        }

        // Only raises the flag; a saved false leaves the default false.
        if (prefs.getBoolean("countdownOverridable")) {
            _countdownOverridable.value = true
        }

        val savedCountdownOptions = prefs.getString("countdownOptions")

        if (savedCountdownOptions != null) {
            // Saved with joinToString's default ", " separator, hence the trim: "10, 20, 30"
            // becomes [10, 20, 30]; a part that is not a number makes toLong throw.
            _countdownOptions.value = savedCountdownOptions.split(",").map { it.trim().toLong() }
        }

        // get user info
        val info = prefs.getString("userInfo")
        // The current format under user_Info wins; only when it is absent is the older userInfo
        // value converted, saved under the new key and removed, so this migration runs once.
        val newInfo = prefs.getString("user_Info")
        if (newInfo != null) {
            val userInfo = json.decodeFromString(CompanionUserInfo.serializer(), newInfo)
            _userInfo.value = userInfo
        } else if (info != null) {
            val oldInfo = json.decodeFromString(CompanionUserInfoV1.serializer(), info)
            val userInfo = DataConversionUtil.parseCompanionUserInfoV1ToCompanionUserInfo(oldInfo)
            saveUserInfo(userInfo)
            _userInfo.value = userInfo
            prefs.remove("userInfo")
        }

        Timber.d("User info")

        val selectedFleet = prefs.getString("selectedFleet")
        // A fleet in the older selectedFleet format becomes the only entry of myFleets and the
        // current fleet; both are written to prefs before the key is removed, so the reads below
        // load the migrated data. saveSelectedFleet writes because _selectedFleet is still null
        // here.
        if (selectedFleet != null) {
            val oldFleet = json.decodeFromString(CompanionFleetV1.serializer(), selectedFleet)
            val fleet = DataConversionUtil.parseFleetV1toCompanionFleet(oldFleet)
            saveMyFleets(listOf(fleet))
            saveSelectedFleet(fleet)
            prefs.remove("selectedFleet")
        }

        val saveFleets = prefs.getString("myFleets")
        if (saveFleets != null) {
            // Decodes the JSON array written by saveMyFleets with ListSerializer; ArraySerializer
            // requires the experimental-API opt-in.
            @OptIn(ExperimentalSerializationApi::class)
            val fleets = json.decodeFromString(ArraySerializer(CompanionFleet.serializer()), saveFleets).asList()
            _myFleets.value = fleets
        }

        Timber.d("My fleets")

        val saved = prefs.getString("currentFleet")
        if (saved != null) {
            val fleet = json.decodeFromString(CompanionFleet.serializer(), saved)
            // setupFleet reapplies the saved fleet's theme and configuration, which also rewrites
            // the per-feature preferences derived from it.
            setupFleet(fleet)
        }

        Timber.d("Current fleet")

        val savedProfile = prefs.getString("userProfile")
        if (savedProfile != null) {
            val userProfile = json.decodeFromString(UserProfile.serializer(), savedProfile)
            _userProfile.value = userProfile
        }

        Timber.d("Current user profile: ")

        val personalSafetyCountries = prefs.getString("personalSafetyCountries")
        if (personalSafetyCountries != null) {
            // Saved by setPersonalSafetyCountries with joinToString's ", " separator, so each part
            // is trimmed.
            _personalSafetyCountries.value = personalSafetyCountries.split(",").map { it.trim() }
        }

        Timber.d("Current personal safety countries")

        val audioAlert = prefs.getString("audioAlerts")
        if (audioAlert != null) {
            // first throws when the saved text matches no AudioAlert entry, as it does for
            // TripleTapAlert below.
            _audioAlerts.value = AudioAlert.entries.first { it.preferenceValue == audioAlert }
        }

        val tripleTapAlert = prefs.getString("tripleTapAlerts")
        if (tripleTapAlert != null) {
            _tripleTapAlert.value = TripleTapAlert.entries.first() { it.preferenceValue == tripleTapAlert }
        }
    }

    /**
     * Declared after init, so it is initialized only once init has finished; init does not touch
     * it.
     */
    private val _sdkOptIn = MutableStateFlow<Boolean>(false)

    /**
     * Snapshot of the current push token, read without collecting.
     */
    val latestPushToken: String?
        get() = pushToken.value

    val sdkOptIn: StateFlow<Boolean>
        get() = _sdkOptIn

    val lokaliseBundleId: StateFlow<Long>
        get() = _lokaliseBundleId

    val pushToken: StateFlow<String?>
        get() = _pushToken

    val newAiMessages: StateFlow<AIMessagingState>
        get() = _newAiMessages

    /**
     * Null while no user info is loaded.
     */
    fun getUserId(): String? {
        return userInfo.value?.userId
    }

    fun createExportLogsRequest() {
        _exportLogs.value = true
    }

    fun clearExportLogsRequest() {
        _exportLogs.value = false
    }

    /**
     * Records the chosen language and country for a collector to apply and marks language
     * selection done in memory and in prefs; it does not change selectedLanguage itself.
     */
    fun createChangeLanguageRequest(language: String, country: String) {
        _changeLanguageRequest.value = ChangeLanguageRequest(language, country)

        Timber.d("User chose language")
        _languageSelectionDone.value = true
        prefs.saveBoolean("languageSelectionDone", true)
    }

    fun clearChangeLanguageRequest() {
        _changeLanguageRequest.value = null
    }

    fun isFnolFleet(): Boolean {
        return fleetFeatures.value == FleetFeatures.Fnol
    }

    fun isPersonalSafetyFleet(): Boolean {
        return fleetFeatures.value == FleetFeatures.PersonalSafety
    }

    /**
     * The negation of the rule the first init collector applies to ignoreEmergencyEvents, computed
     * here synchronously from the current values.
     */
    fun isTripEngageEnabled(): Boolean {
        return when (_fleetFeatures.value) {
            FleetFeatures.TelematicsOnly -> false
            FleetFeatures.Fnol -> true
            FleetFeatures.PersonalSafety -> !isOutOfBounds()
        }
    }

    fun isTelematicsOnlyFleet(): Boolean {
        return _fleetFeatures.value == FleetFeatures.TelematicsOnly
    }

    /**
     * True only for an Fnol fleet with the driver score card on, the same pair setSledTest
     * combines into sledTest.
     */
    fun isSledTestFleet(): Boolean {
        return _fleetFeatures.value == FleetFeatures.Fnol && _driverScoreCard.value
    }

    fun isAiMessagingFeatureOn(): StateFlow<Boolean> {
        return _aiMessagingFeatureOn
    }

    fun isIncognitoFeatureOn(): StateFlow<Boolean> {
        return _incognitoFeatureOn
    }

    fun isTripDetailsFeatureOn(): StateFlow<Boolean> {
        return _tripDetailsFeatureOn
    }

    fun isOutOfBounds(): Boolean {
        return _outOfBounds.value
    }

    fun isForeground(): StateFlow<Boolean> {
        return _isForeground
    }

    fun setIsForeground(foreground: Boolean) {
        _isForeground.value = foreground
    }

    fun setLokaliseBundleId(id: Long) {
        Timber.d("setLokaliseBundleId $id")
        _lokaliseBundleId.value = id
    }

    fun setSDKOptIn(optIn: Boolean) {
        _sdkOptIn.value = optIn
    }

    fun setPushToken(token: String?) {
        Timber.d("setPushToken")
        _pushToken.value = token
    }

    /**
     * Defaults to granting; pass false to revoke.
     */
    fun permissionsGranted(granted: Boolean = true) {
       _permissionGranted.value = granted
    }

    fun setDeviceCompatibility(compatible: Boolean) {
        _compatibleDevice.value = compatible
    }
    val isTripMapFeatureOn: StateFlow<Boolean>
        get() = _isTripMapFeatureOn

    /**
     * Persists before publishing, so a collector reacting to the flow finds the matching
     * preference.
     */
    fun setTripMapFeatureOn(tm: Boolean) {
        Timber.d("$tm")
        prefs.saveBoolean("tripMap", tm)
        _isTripMapFeatureOn.value = tm
    }

    /**
     * Saves before setupFleet runs because saveSelectedFleet skips a fleet equal to
     * _selectedFleet, which setupFleet assigns; swapping the two calls would skip the save.
     */
    private fun setSelectedFleet(fleet: CompanionFleet) {
        if (fleet == _selectedFleet.value) {
            return
        }
        saveSelectedFleet(fleet)
        setupFleet(fleet)
    }

    /**
     * An equal fleet is ignored. A null theme keeps the current colors, and the fleet is published
     * in _selectedFleet only after its theme, feature flags and form are in place, so
     * selectedFleet collectors see a fully applied fleet.
     */
    fun setupFleet(fleet: CompanionFleet) {
        Timber.d("APP STATE, setupFleet")
        if (fleet == _selectedFleet.value) {
            return
        }

        fleet.themes?.let { theme ->
            setThemeColorCodes(theme.colors)
        }
        setFleetProps(fleet.clientConfiguration)
        val form = fleet.forms?.find { form -> form.type == 1 }
        if (form != null) {
            _preDriveCheckListForm.value = form
        }
        _selectedFleet.value = fleet
    }

    /**
     * Loads up to six logos one after another, skipping null URLs, and publishes them in one map
     * after all requests finish. The map replaces the previous one, so logos of a former fleet
     * disappear; only images that load successfully reach the callback, so a failed load leaves
     * its key absent.
     */
    suspend fun prefetchLogos(fleet: CompanionFleet, context: Context) {
        Timber.d("APP STATE, prefetchLogos")
        val fetched = mutableMapOf<String, Drawable>()
        val urls = mapOf(
            "fleetLogo" to fleet.logoUrl,
            "fleetLogoDark" to fleet.logoUrlDark,
            "customerLogo" to fleet.customer.logoUrl,
            "customerLogoDark" to fleet.customer.logoUrlDark,
            "operatorLogo" to fleet.operator.logoUrl,
            "operatorLogoDark" to fleet.operator.logoUrlDark
        )
        urls.forEach { entry ->
            entry.value?.let {
                prefetch(entry, context) { drawable ->
                    fetched[entry.key] = drawable
                }
            }
        }
        _logos.value = fetched
    }

    /**
     * Executes the request on the context's shared Coil ImageLoader and suspends until it
     * completes; the drawable reaches the caller through the target callback, not the returned
     * result.
     */
    private suspend fun prefetch(image: Map.Entry<String, String?>, context: Context, onFetched: (Drawable) -> Unit) {
        val request = ImageRequest.Builder(context)
            .data(image.value)
            .target { drawable -> onFetched(drawable) }
            .build()
        request.context.imageLoader.execute(request)
    }

    /**
     * Compares with the previous value: true then false gives WentOffline, false then true gives
     * ReturnedOnline, and a call repeating the current value resets the state to Unknown.
     */
    fun setNetworkState(connected: Boolean) {
        Timber.d("Network is ${if (connected) "ON" else "OFF"}")
        val previous = _networkState.value

        _networkState.value = connected

        if (connected == false && previous == true) {
            setOutOfCoverageState(OutOfCoverageState.WentOffline)
        } else if (connected == true && previous == false) {
            setOutOfCoverageState(OutOfCoverageState.ReturnedOnline)
        } else {
            setOutOfCoverageState(OutOfCoverageState.Unknown)
        }
    }

    /**
     * Show takes effect only while the phase is WaitingForUnreadCount, and only then is count
     * kept; Show in any other phase is dropped. Every other state resets the count to 0.
     */
    fun setNotificationState(state: AINotificationState, count: Int) {
        if (state == AINotificationState.Show) {
            if (_newAiMessages.value.state == AINotificationState.WaitingForUnreadCount) {
                _newAiMessages.value = AIMessagingState(count, state)
            }
        } else {
            _newAiMessages.value = AIMessagingState(0, state)
        }
    }

    fun setLoggedInStatus(state: LoggedInState) {
        _loggedInState.value = state
    }

    /**
     * Clears all preferences first, then resets the flows one by one. Some resets differ from a
     * fresh start with empty prefs: eventNotifications becomes false rather than true and
     * countdownOptions [10] rather than empty. Flows not listed, such as the language choices,
     * loggedInState, invalidAppVersion and logos, keep their values in memory.
     */
    fun clear() {
        prefs.clearPrefs()
        _sdkOptIn.value = false
        _onboardingDone.value = false
        _myFleets.value = listOf()
        _pinCode.value = arrayOf()
        _tripleTapUntil.value = 0L
        _tripleTapWasSet.value = 0L
        _checkInCallUntil.value = 0L
        _checkInCallWasSet.value = 0L
        _tripleTapCheckInCallOn.value = false
        _tripleTapTrainingUntil.value = 0L
        _tripleTapTrainingResult.value = 0
        _incognitoUntil.value = 0L
        _nonScorableUntil.value = 0L
        _userInfo.value = null
        _userProfile.value = null
        _selectedFleet.value = null
        _outOfBounds.value = false
        _outOfBoundsScreenShown.value = false
        _outOfCoverageScreenShown.value = false
        _hasAnyTrips.value = false
        _tripleTapTicker.value = 0
        _tripMarkedWithIncognitoOrNTS.value = null
        _audioAlerts.value = AudioAlert.AUDIO
        _driverPosition.value = DriverPosition.LEFT
        _preDriveCheckListFeatureOn.value = false
        _bluetoothButton.value = false
        _driverScoreCard.value = false
        _isTripMapFeatureOn.value = false
        _tripDetailsFeatureOn.value = false
        _incognitoFeatureOn.value = false
        _eventNotifications.value = false
        _eventNotificationsOverridable.value = false
        _techSupportUrl.value = null
        _maxSpeedThreshold.value = 0
        _maxSpeedThresholdOverridable.value = false
        _personalSafetyCountries.value = listOf()
        _speedUnit.value = SpeedDistanceUnit.MILES
        _countdown.value = 10
        _countdownOverridable.value = false
        _countdownOptions.value = listOf(10)
        _phoneNumber.value = null
        _countryCode.value = null
        _phoneCodeVerified.value = false
        _phoneVerificationSid.value = null
        _phoneNumberVerified.value = false
        _dataSharingPermissionGranted.value = false

        // The theme reset runs on a new IO coroutine, so it may land after clear returns.
        CoroutineScope(Dispatchers.IO).launch {
            _themeColorCodes.value = companionColorCodeSet
            _themeColors.value = getColorSetFromColorCodes(companionColorCodeSet)
        }

        _preDriveCheckListForm.value = null
        _preDriveChecklistReminder.value = PreDriveCheckListReminder.WEEKLY
        _tripleTapAlert.value = TripleTapAlert.AUDIO_1
        _aiMessagingFeatureOn.value = false
        // Set last; together with the false written above, switching to TelematicsOnly makes the
        // init collector grant data sharing again and save that to the just-cleared prefs.
        _fleetFeatures.value = FleetFeatures.TelematicsOnly
    }

    /**
     * Empty or unchanged lists are ignored. Otherwise the list is saved and published and the
     * selection is kept by fleetId: with B selected, [A, B'] selects B' and [A, C] selects A.
     * setSelectedFleet applies the choice only if it differs from the current fleet.
     */
    fun setMyFleets(fleets: List<CompanionFleet>) {
        if (fleets.isEmpty()) {
            return
        }
        if (_myFleets.value == fleets) {
            Timber.d("APP STATE, setMyFleets: fleets unchanged")
            return
        }

        saveMyFleets(fleets)

        _myFleets.value = fleets

        // keep the selected fleet if it is still in the list, else take the first one
        var fleet = fleets.first()
        val selected = selectedFleet.value
        if (selected != null) {
            fleets.find { it.fleetId == selected.fleetId }?.let { fleet = it }
        }
        setSelectedFleet(fleet)
    }

    /**
     * Writes the whole list under myFleets, which init reads back with ArraySerializer.
     */
    private fun saveMyFleets(fleets: List<CompanionFleet>) {
        val json = Json.encodeToString(ListSerializer(CompanionFleet.serializer()), fleets)

        Timber.d("APP STATE, setMyFleets $json")

        prefs.saveString("myFleets", json)
    }

    /**
     * Comparing with _selectedFleet only works while it still holds the old fleet, so this must
     * run before setupFleet assigns the new one.
     */
    private fun saveSelectedFleet(fleet: CompanionFleet) {
        if (fleet == _selectedFleet.value) {
            // it hasn't changed, no need to save
            return
        }
        val json = Json.encodeToString(CompanionFleet.serializer(), fleet)

        Timber.d("APP STATE, saveSelectedFleet $json")

        prefs.saveString("currentFleet", json)
    }

    /**
     * Writes under user_Info, the key init prefers over the older userInfo.
     */
    private fun saveUserInfo(userInfo: CompanionUserInfo) {
        val json = Json.encodeToString(CompanionUserInfo.serializer(), userInfo)

        Timber.d("APP STATE, setUserInfo $json")

        prefs.saveString("user_Info", json)
    }

    /**
     * Accepts a value only if it equals language_country of an available entry, such as en_US;
     * null or unmatched values give en_US.
     */
    private fun callCenterLanguage(value: String?): String {
        val supported = availableCallCenterLanguages.find {
            value == "${it.language}_${it.country}"
        }
        return if (supported == null || value == null) "en_US" else value
    }

    /**
     * Derives the call center language from the app language and country until the user has chosen
     * one. Example: language de with country AT gives de_AT if that pair is available; if it is
     * not, the result is en_US even when other de entries exist. With an empty country, the first
     * available de entry is used, else en_US.
     */
    private fun setCallCenterLanguageIfNeeded() {
        if (_callCenterLanguageSelectionDone.value) {
            return
        }

        val suffix = when (_selectedLanguageCountry.value.isNotEmpty()) {
            true -> "_" + _selectedLanguageCountry.value
            false -> ""
        }
        val language = _selectedLanguage.value + suffix

        val exactMatch = availableCallCenterLanguages.find {
            it.language == _selectedLanguage.value && it.country == _selectedLanguageCountry.value
        }

        if (exactMatch != null) {
            _selectedCallCenterLanguage.value = language
        } else {
            val sameLanguage = availableCallCenterLanguages.filter { it.language == _selectedLanguage.value }
            if (_selectedLanguageCountry.value.isEmpty() && sameLanguage.isNotEmpty()) {
                val first = sameLanguage.first()
                _selectedCallCenterLanguage.value = first.language + "_" + first.country
            } else {
                _selectedCallCenterLanguage.value = "en_US"
            }
        }
    }

    fun setDriverPosition(pos: DriverPosition) {
        Timber.d("${pos.preferenceValue}")

        prefs.saveString("driverPosition", pos.preferenceValue)
        _driverPosition.value = pos
    }

    @SuppressLint("DefaultLocale")
    fun setPinCode(code: Array<Int>?) {
        if (code != null) {
            Timber.d("APP STATE, set pin code")

            prefs.saveString("pinCode", String.format("%d,%d,%d,%d", code[0], code[1], code[2], code[3]))
            _pinCode.value = code
        } else {
            Timber.d("APP STATE, remove pin code")

            prefs.remove("pinCode")
            _pinCode.value = arrayOf()
        }
    }

    fun setAudioAlert(alerts: AudioAlert) {
        Timber.d("${alerts.preferenceValue}")
        prefs.saveString("audioAlerts", alerts.preferenceValue)
        _audioAlerts.value = alerts
    }

    /**
     * Saved under tripleTapAlerts, the key init reads back.
     */
    fun setTripleTapAlert(alert: TripleTapAlert) {
        Timber.d("${alert.preferenceValue}")
        prefs.saveString("tripleTapAlerts", alert.preferenceValue)
        _tripleTapAlert.value = alert
    }

    fun setTripleTapAudioPreview(value: TripleTapAlert) {
        _tripleTapAudioPreview.value = value
    }

    fun setBluetoothButton(bt: Boolean) {
        Timber.d("$bt")

        prefs.saveBoolean("bluetoothButton", bt)
        _bluetoothButton.value = bt
    }

    /**
     * setSledTest rewrites _driverScoreCard, so in memory the flag ends equal to value only on
     * Fnol fleets and false elsewhere, while the saved driverScoreCard keeps value.
     */
    private fun setDriverScoreCard(value: Boolean) {
        Timber.d("$value")

        prefs.saveBoolean("driverScoreCard", value)
        _driverScoreCard.value = value

        // on Fnol fleets, enabling the driver score card also enables sledTest
        setSledTest(isFnolFleet() && value)
    }

    fun setEventNotifications(eventNotifications: Boolean) {
        Timber.d("$eventNotifications")

        prefs.saveBoolean("bannerNotifications", eventNotifications)
        _eventNotifications.value = eventNotifications
    }

    /**
     * Saved so the overridable marker survives restarts.
     */
    private fun setEventNotificationsOverridable(bo: Boolean) {
        Timber.d("$bo")

        prefs.saveBoolean("bannerNotificationsOverridable", bo)
        _eventNotificationsOverridable.value = bo
    }

    fun setPreDriveCheckListReminder(reminder: PreDriveCheckListReminder) {
        Timber.d("$reminder")

        prefs.saveString("preDriveCheckListReminder", reminder.preferenceValue)
        _preDriveChecklistReminder.value = reminder
    }

    fun setIncognitoFeatureOn(inc: Boolean) {
        Timber.d("$inc")

        prefs.saveBoolean("incognito", inc)
        _incognitoFeatureOn.value = inc
    }

    fun setAiMessagingFeatureOn(messaging: Boolean) {
        Timber.d("$messaging")

        prefs.saveBoolean("aiMessagingFeatureOn", messaging)
        _aiMessagingFeatureOn.value = messaging
    }

    /**
     * setFleetProps applies this with no overridable check.
     */
    private fun setTripDetailsFeatureOn(detailsOn: Boolean) {
        Timber.d("$detailsOn")

        prefs.saveBoolean("tripDetailsFeatureOn", detailsOn)
        _tripDetailsFeatureOn.value = detailsOn
    }

    /**
     * The maximum speed threshold is not converted here; it keeps the number computed for the unit
     * in force when it was set.
     */
    fun setSpeedUnit(speedUnit: SpeedDistanceUnit) {
        // prefs save
        prefs.saveString("speedUnit", speedUnit.preferenceValue)
        _speedUnit.value = speedUnit
    }

    private fun setMaxSpeedThresholdOverridable(maxSO: Boolean) {
        Timber.d("$maxSO")

        prefs.saveBoolean("maxSpeedThresholdOverridable", maxSO)
        _maxSpeedThresholdOverridable.value = maxSO
    }

    /**
     * Expects the number in the current speed unit; 0 lets the next fleet configuration fill it
     * in.
     */
    fun setMaxSpeedThreshold(threshold: Int) {
        Timber.d("$threshold")

        prefs.saveInt("maxSpeedThreshold", threshold)
        _maxSpeedThreshold.value = threshold
    }

    /**
     * Saved with joinToString's ", " separator, matching the trim in init.
     */
    private fun setPersonalSafetyCountries(countries: List<String>) {
        Timber.d("${countries}")

        prefs.saveString("personalSafetyCountries", countries.joinToString())
        _personalSafetyCountries.value = countries
    }

    /**
     * Publishes before saving; the saved value is what the property initializer restores.
     */
    fun setPhoneNumber(phoneNumber: String?) {
        Timber.d("setPhoneNumber")

        _phoneNumber.value = phoneNumber
        prefs.saveString("phoneNumber", phoneNumber)
    }

    fun setCountryCode(countryCode: String?) {
        Timber.d("setCountryCode")

        _countryCode.value = countryCode
        prefs.saveString("countryCode", countryCode)
    }

    fun setPhoneCodeVerified(verified: Boolean) {
        Timber.d("setPhoneCodeVerified")

        _phoneCodeVerified.value = verified
        prefs.saveBoolean("phoneCodeVerified", verified)
    }

    fun setPhoneVerificationSid(sid: String?) {
        Timber.d("setPhoneVerificationSid")

        _phoneVerificationSid.value = sid
        prefs.saveString("phoneVerificationSid", sid)
    }

    fun setPhoneNumberVerified(verified: Boolean) {
        Timber.d("setPhoneNumberVerified")

        prefs.saveBoolean("phoneNumberVerified", verified)
        _phoneNumberVerified.value = verified
    }

    fun setOnboardingDone(done: Boolean) {
        Timber.d("setOnboardingDone")

        _onboardingDone.value = done
        prefs.saveBoolean("onboardingDone", done)
    }

    /**
     * Ignored when unchanged. Only this setter re-runs setCallCenterLanguageIfNeeded, so when both
     * change, set the country first or the derivation sees the old country.
     */
    fun setSelectedLanguage(lang: String) {
        if (lang == _selectedLanguage.value) {
            return
        }

        Timber.d("APP STATE; setSelectedLanguage $lang")

        _selectedLanguage.value = lang

        prefs.saveString("language", lang)

        setCallCenterLanguageIfNeeded()
    }

    /**
     * Does not re-derive the call center language.
     */
    fun setSelectedLanguageCountry(country: String) {
        if (country == _selectedLanguageCountry.value) {
            return
        }

        Timber.d("APP STATE; setSelectedLanguageCountry $country")

        _selectedLanguageCountry.value = country

        prefs.saveString("languageCountry", country)
    }

    /**
     * Stored without checking against the available languages; on the next start
     * callCenterLanguage turns an unknown value into en_US. It does not mark the selection done.
     */
    fun setSelectedCallCenterLanguage(lang: String) {
        Timber.d("APP STATE; setSelectedCallCenterLanguage $lang")

        _selectedCallCenterLanguage.value = lang
        prefs.saveString("callCenterLanguage", lang)
    }

    /**
     * Calling with true again resets the start time to the current moment.
     */
    fun setTripInProgress(inProgress: Boolean) {
        Timber.d("setTripInProgress")

        _tripInProgress.value = inProgress

        if (inProgress) {
            _tripStartTime.value = System.currentTimeMillis()
        } else {
            _tripStartTime.value = 0
        }
    }

    /**
     * While true, changes to the app language no longer alter the call center language.
     */
    fun setCallCenterLanguageSelectionDone(selected: Boolean) {
        Timber.d("setCallCenterLanguageSelectionDone")
        _callCenterLanguageSelectionDone.value = selected
        prefs.saveBoolean("callCenterLanguageSelectionDone", selected)
    }

    /**
     * Saved under tripleTapModeOn, which tripleTapUntil reads at construction.
     */
    fun setTripleTapUntil(until: Long) {
        Timber.d("setTripleTapUntil")
        prefs.saveLong("tripleTapModeOn",  until)
        _tripleTapUntil.value = until
    }

    fun setTripleTapWasSet(ts: Long) {
        Timber.d("setTripleTapWasSet")
        _tripleTapWasSet.value = ts
        prefs.saveLong("tripleTapSetTimestamp",  ts)
    }

    fun setCheckInCallUntil(until: Long) {
        Timber.d("setCheckInCallUntil")
        prefs.saveLong("checkInCallModeOn",  until)
        _checkInCallUntil.value = until
    }

    fun setCheckInCallWasSet(ts: Long) {
        Timber.d("setCheckInCallWasSet")
        _checkInCallWasSet.value = ts
        prefs.saveLong("checkInCallSetTimestamp",  ts)
    }

    fun setTripleTapCheckInCallOn(isCallOn: Boolean) {
        Timber.d("setTripleTapCheckInCallOn")
        _tripleTapCheckInCallOn.value = isCallOn
        prefs.saveBoolean("checkInCallOn", isCallOn)
    }

    fun setTripleTapTrainingUntil(until: Long) {
        Timber.d("setTripleTapTrainingUntil")
        prefs.saveLong("tripleTapTrainingModeWillExpire",  until)
        _tripleTapTrainingUntil.value = until
    }

    fun setTripleTapTrainingResult(result: Int) {
        Timber.d("setTripleTapTrainingResult")
        prefs.saveInt("tripleTapTrainingModeSuccessful", result)
        _tripleTapTrainingResult.value = result
    }

    /**
     * Opens a new window only if the previous one has ended: with the end 5 s in the past, the new
     * end is now plus 60000 ms, while a running window keeps its end. The result is set to 1 on
     * every call.
     */
    fun startTripleTapTraining() {
        // a new training window lasts one minute
        if (_tripleTapTrainingUntil.value < System.currentTimeMillis()) {
            setTripleTapTrainingUntil(System.currentTimeMillis() + 60000L)
        }
        setTripleTapTrainingResult(1)
    }

    fun setIncognitoUntil(until: Long) {
        Timber.d("setIncognitoUntil")
        prefs.saveLong("incognitoModeOn",  until)
        _incognitoUntil.value = until
    }

    fun setNonScorableUntil(until: Long) {
        Timber.d("setNonScorableUntil")
        prefs.saveLong("nonScorableModeOn",  until)
        _nonScorableUntil.value = until
    }

    fun setCameraOn(flag: Boolean) {
        _cameraOn.value = flag
    }

    fun setIsProcessingDebugLogs(processing: Boolean) {
        _isProcessingDebugLogs.value = processing
    }

    fun setNotificationPermissionRequested() {
        // Below API 33 nothing is saved; the key is the POST_NOTIFICATIONS permission name.
        if (Build.VERSION.SDK_INT >= 33) {
            prefs.saveBoolean(Manifest.permission.POST_NOTIFICATIONS, true)
        }
    }

    fun setHasAnyTrips(hasOrNot: Boolean) {
        Timber.d("setHasAnyTrips")
        prefs.saveBoolean("hasanytrips", hasOrNot)
        _hasAnyTrips.value = hasOrNot
    }

    /**
     * Set by setAppUpdateInfo and persisted, so the result holds across restarts until the next
     * check.
     */
    private fun setInvalidVersion(invalid: Boolean) {
        Timber.d("setInvalidVersion")
        _invalidAppVersion.value = invalid
        prefs.saveBoolean("invalidAppVersion", invalid)
    }

    fun setInteractedWithECallCard(interacted: Boolean) {
        Timber.d("setInteractedWithECallCard")
        _interactedWithECallCard.value = interacted
        prefs.saveBoolean("interactedWithECallCard", interacted)
    }

    fun setTripMarkedWithIncognitoOrNTS(uuid: String?) {
        Timber.d("setTripMarkedWithIncognitoOrNTS")
        prefs.saveString("tripMarkedWithIncognitoOrNTS", uuid)
        _tripMarkedWithIncognitoOrNTS.value = uuid
    }

    /**
     * Both flows change together, keeping themeColors derived from themeColorCodes.
     */
    fun setThemeColorCodes(colorCodeSet: ColorCodeSet) {
        Timber.d("setThemeColorCodes")
        _themeColorCodes.value = colorCodeSet
        _themeColors.value = getColorSetFromColorCodes(colorCodeSet)
    }

    fun setCurrentGeoCoderCountryName(countryName: String) {
        Timber.d("setCurrentGeoCoderCountryName $countryName")
        _currentGeoCoderCountryName.value = countryName
    }

    /**
     * true forces Fnol mode and the driver score card; false clears only the card and leaves the
     * mode. sledTest therefore ends equal to value, and a switch to Fnol wakes the init
     * collectors. Only sledTest is saved; the card flag is not.
     */
    fun setSledTest(value: Boolean) {
        Timber.d("$value")

        prefs.saveBoolean("sledTest", value)

        if (value) {
            _fleetFeatures.value = FleetFeatures.Fnol
            _driverScoreCard.value = true
        } else {
            _driverScoreCard.value = false
        }

        _sledTest.value = _driverScoreCard.value && _fleetFeatures.value == FleetFeatures.Fnol
    }

    /**
     * Maps the fleet configuration onto this object. The mode follows precedence: personal safety
     * true gives PersonalSafety and ignores fnol, else fnol true gives Fnol, else TelematicsOnly.
     * The mode is assigned before any flag because setDriverScoreCard reads it through
     * isFnolFleet. A null property leaves its setting untouched.
     */
    private fun setFleetProps(props: CompanionClientConfiguration) {
        val personalSafety = props.personalSafety?.value ?: false
        val fnol = if (personalSafety) {
            false
        } else {
            props.fnol?.value ?: false
        }

        val fleetFeatures = if (personalSafety) FleetFeatures.PersonalSafety else (if (fnol) FleetFeatures.Fnol else FleetFeatures.TelematicsOnly)

        _fleetFeatures.value = fleetFeatures

        // Only sets Blocked; a later false leaves loggedInState as it is.
        props.blocked?.let { blocked ->
            Timber.d("blocked ${blocked.value}")
            if (blocked.value) {
                _loggedInState.value = LoggedInState.Blocked
            }
        }

        props.preDriveChecklist?.let { prop ->
            // non-overridable properties from the fleet configuration are applied directly
            if (!prop.overridable) {
                setPreDriveCheckListFeatureOn(prop.value)
            }
        }

        props.bluetoothButton?.let { prop ->
            if (!prop.overridable) {
                setBluetoothButton(prop.value)
            }
        }

        // The sled test follows fnol && value whether or not the property is overridable;
        // setDriverScoreCard then repeats that for non-overridable properties.
        props.driverScoreCard?.let { prop ->
            setSledTest(fnol && prop.value)

            if (!prop.overridable) {
                setDriverScoreCard(prop.value)
            }
        }

        // For an overridable property the fleet value is only a default, written only when the
        // user has no saved bannerNotifications entry.
        props.eventNotifications?.let { prop ->
            setEventNotificationsOverridable(prop.overridable)

            if (!prop.overridable) {
                setEventNotifications(prop.value)
            } else {
                if (!prefs.hasEntry("bannerNotifications")) {
                    setEventNotifications(prop.value)
                }
            }
        }

        props.incognito?.let { prop ->
            if (!prop.overridable) {
                setIncognitoFeatureOn(prop.value)
            }
        }

        // Applied whether or not the property is overridable, as is enableTripDetails below.
        props.aiMessaging?.let { prop ->
            setAiMessagingFeatureOn(prop.value)
        }

        props.tripMap?.let { prop ->
            if (!prop.overridable) {
                setTripMapFeatureOn(prop.value)
            }
        }

        props.enableTripDetails?.let { prop ->
           setTripDetailsFeatureOn(prop.value)
        }

        // Options are applied whenever present; the countdown itself only when not overridable.
        props.timerCountdown?.let { prop ->
            setCountdownOverridable(prop.overridable)

            if (!prop.overridable) {
                setCountdown(prop.value)
            }

            prop.options?.let { options ->
                setCountdownOptions(options)
            }
        }

        // The limit arrives in meters per second and is converted to the current unit and rounded,
        // so a converted 90.4 is stored as 90. It applies when no threshold is set yet or when
        // users may not override it.
        props.speedingLimit?.let { prop ->
            setMaxSpeedThresholdOverridable(prop.overridable)

            if (_maxSpeedThreshold.value == 0 || !prop.overridable) {
                val v = SpeedDistanceUtils.convertMetersPerSecTo(_speedUnit.value, prop.value)
                Timber.d("Prop ${prop.value} converted to: ${v}")
                setMaxSpeedThreshold(v.roundToInt())
            }
        }

        // Keeps only each country's alpha2 code.
        props.personalSafetyCountries?.let { prop ->
            setPersonalSafetyCountries(prop.map { country ->
                country.value.alpha2
            })
        }
    }

    /**
     * Sets the mode directly, outside setFleetProps; the init collectors still react to it.
     */
    fun setFleetFeatures(fleetFeatures: FleetFeatures) {
        _fleetFeatures.value = fleetFeatures
    }

    fun setDataSharingPermissionGranted(granted: Boolean) {
        Timber.d("setcp $granted")
        _dataSharingPermissionGranted.value = granted
        prefs.saveBoolean("dataSharingPermissionGranted", granted)
    }

    /**
     * Stores the value as passed; only init's restore divides saved values above 1000, so a
     * millisecond value is reduced on the next start.
     */
    fun setCountdown(l: Long) {
        Timber.d("Set countdown $l")
        prefs.saveLong("countdown", l)
        _countdown.value = l
    }

    /**
     * Saved with joinToString's ", " separator, which init splits and trims.
     */
    private fun setCountdownOptions(cop: List<Long>) {
        Timber.d("$cop")
        prefs.saveString("countdownOptions", cop.joinToString())
        _countdownOptions.value = cop
    }

    private fun setCountdownOverridable(co: Boolean) {
        Timber.d("$co")
        prefs.saveBoolean("countdownOverridable", co)
        _countdownOverridable.value = co
    }

    fun setPreDriveCheckListFeatureOn(preDC: Boolean) {
        Timber.d("$preDC")
        prefs.saveBoolean("preDriveCheckList", preDC)
        _preDriveCheckListFeatureOn.value = preDC
    }

    /**
     * Unlike the two-argument overload, this sets any state, Show included, with count 0.
     */
    fun setNotificationState(state: AINotificationState) {
        _newAiMessages.value = AIMessagingState(0, state)
    }

    /**
     * Copies the map so a new value is emitted; setting a type to its current value yields an
     * equal map and no emission.
     */
    fun setEmergencyEventProcessingState(type: EmergencyEventType, value: Boolean) {
        val states = HashMap(_emergencyEventProcessingStates.value)
        states[type] = value
        _emergencyEventProcessingStates.value = states
    }

    /**
     * Persists under userProfile, which init reads back.
     */
    fun setUserProfile(profile: UserProfile) {
        val userProfile = Json.encodeToString(UserProfile.serializer(), profile)

        Timber.d("APP STATE, setUserProfile $userProfile")

        prefs.saveString("userProfile", userProfile)
        _userProfile.value = profile
    }

    /**
     * Selects the first fleet in the user's auth list if there is one, replacing the previous
     * selection; with no fleets the selection is kept.
     */
    fun setUserInfo(info: CompanionUserInfo) {
        saveUserInfo(info)
        _userInfo.value = info

        if (info.auth.fleets.firstOrNull() != null) {
            setSelectedFleet(info.auth.fleets.first())
        }
    }

    /**
     * The running version must equal or be newer than minimumVersion and match no blacklisted
     * version; otherwise invalidAppVersion becomes true. The blacklist is checked only when the
     * minimum test passes, so running exactly the minimum version passes the first test but still
     * fails if that version is blacklisted.
     */
    fun setAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        val _androidAppVersions = appUpdateInfo.androidAppVersions
        val version = SemanticVersion.parse(BuildConfig.VERSION_NAME)

        var isUpToDate = true

        isUpToDate = isUpToDate && (version.isEqual(_androidAppVersions.minimumVersion) || version.isNewerThan(_androidAppVersions.minimumVersion))

        if (isUpToDate) {
            for (blacklistedVersion in _androidAppVersions.blacklistedVersions) {
                val blacklisted = version.isEqual(blacklistedVersion)
                isUpToDate = isUpToDate && !blacklisted

                if (blacklisted) {
                    Timber.d("Black listed version! $version")
                }
            }
        } else {
            Timber.d("Invalid version! $version Minimum: ${_androidAppVersions.minimumVersion}")
        }

        Timber.d("Version: $version UpToDate: $isUpToDate")

        setInvalidVersion(!isUpToDate)
    }

    /**
     * Persists the flag and derives a transition only for PersonalSafety fleets: every call with
     * isOut true gives WentOutOfBounds, even when already out; going from out to in gives
     * ReturnedBack; everything else, including a repeated false or any other mode, gives Unknown.
     */
    fun setOutOfBounds(isOut: Boolean) {
        val wasOutBefore = outOfBounds.value
        Timber.d("outOfBounds $isOut and previous state $wasOutBefore")

        _outOfBounds.value = isOut
        prefs.saveBoolean("outOfBounds", isOut)

        if (isOut && fleetFeatures.value == FleetFeatures.PersonalSafety) {
            setOutOfBoundsState(OutOfBoundsState.WentOutOfBounds)
        } else if (!isOut && wasOutBefore && fleetFeatures.value == FleetFeatures.PersonalSafety) {
            setOutOfBoundsState(OutOfBoundsState.ReturnedBack)
        } else {
            setOutOfBoundsState(OutOfBoundsState.Unknown)
        }
    }

    fun setOutOfBoundsState(state: OutOfBoundsState) {
        _outOfBoundsState.value = state
    }

    private fun setOutOfCoverageState(state: OutOfCoverageState) {
        _outOfCoverageState.value = state
    }

    fun setOutOfCoverageScreenShown(shown: Boolean) {
        Timber.d("outOfCoverageScreen $shown")

        _outOfCoverageScreenShown.value = shown
    }

    /**
     * Persisted, unlike the out-of-coverage flag.
     */
    fun setOutOfBoundsScreenShown(shown: Boolean) {
        Timber.d("outofbounds $shown")

        _outOfBoundsScreenShown.value = shown
        prefs.saveBoolean("outOfBoundsScreenShown", shown)
    }

    fun isProcessingDebugLogs(): StateFlow<Boolean> {
        return _isProcessingDebugLogs
    }

    /**
     * Besides setLoggedInStatus, setFleetProps sets Blocked when the fleet configuration's blocked
     * value is true.
     */
    enum class LoggedInState {
        LoggedIn,
        LoggingIn,
        LoggingOut,
        LoggedOut,
        Blocked,
        ForcedLogOutRequested,
    }

    enum class FleetFeatures {
        TelematicsOnly, // this is the default when there is no user information
        PersonalSafety,
        Fnol
    }

    /**
     * Computed by setOutOfBounds from the previous and new out-of-bounds flag.
     */
    enum class OutOfBoundsState {
        Unknown,
        WentOutOfBounds,
        ReturnedBack,
    }
}
