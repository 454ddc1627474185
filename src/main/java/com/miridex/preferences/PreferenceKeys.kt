/*
 * Defines the string keys under which app settings and state are stored in the preferences store.
 * The strings, not the constant names, are what reach storage. PreferencesImpl migrates old
 * entries under their keys unchanged. So altering a string here makes earlier saved values
 * unreachable, while renaming a constant does not.
 */
package com.miridex.preferences

/**
 * The constants live in the companion and are read as PreferenceKeys.NAME; being const, their
 * strings are inlined at each use, so no instance is needed.
 */
class PreferenceKeys {
    companion object {
        const val MY_FLEETS = "myFleets"
        /**
         * Keys are case-sensitive: this "user_Info" and the "userInfo" below are two separate
         * entries. Each constant's value differs from every other one here, and a new key must
         * keep it that way.
         */
        const val USER_INFO = "user_Info"
        const val USER_INFO_V1 = "userInfo"
        const val SELECTED_FLEET = "currentFleet"
        const val SELECTED_FLEET_V1 = "selectedFleet"
        const val HAS_ANY_TRIPS = "hasanytrips"
        const val OUT_OF_BOUNDS = "outOfBounds"
        const val OUT_OF_BOUNDS_SCREEN_SHOWN = "outOfBoundsScreenShown"
        const val ONBOARDING_DONE = "onboardingDone"
        const val USER_PROFILE = "userProfile"
        const val PHONE_VERIFICATION_SID = "phoneVerificationSid"
        /**
         * The stored string ends in NTS while the constant name ends in NST; lookups go by the
         * string.
         */
        const val TRIP_MARKED_WITH_INCOGNITO_OR_NST = "tripMarkedWithIncognitoOrNTS"
        const val DATA_SHARING_PERMISSION_GRANTED = "dataSharingPermissionGranted"
        const val InteractedWithECallCard = "interactedWithECallCard"
        const val PREFERENCE_LANGUAGE = "language"
        const val PREFERENCE_LANGUAGE_COUNTRY = "languageCountry"
        const val PREFERENCE_SPEED_UNIT = "speedUnit"
        const val PREFERENCE_MAX_SPEED_THRESHOLD = "maxSpeedThreshold"
        const val PREFERENCE_MAX_SPEED_THRESHOLD_OVERRIDABLE = "maxSpeedThresholdOverridable"
        const val PREFERENCE_COUNTDOWN = "countdown"
        const val PREFERENCE_COUNTDOWN_OPTIONS = "countdownOptions"
        const val PREFERENCE_COUNTDOWN_OVERRIDABLE = "countdownOverridable"
        /**
         * Here the stored string, bannerNotifications, differs from the constant name, as it does
         * for its Overridable partner on the next line.
         */
        const val PREFERENCE_EVENT_NOTIFICATIONS = "bannerNotifications"
        const val PREFERENCE_EVENT_NOTIFICATIONS_OVERRIDABLE = "bannerNotificationsOverridable"
        const val PREFERENCE_AUDIO_ALERT = "audioAlerts"
        const val PREFERENCE_TRIPLE_TAP_ALERT = "tripleTapAlerts"
        const val PREFERENCE_DRIVER_SCORE_CARD = "driverScoreCard"
        const val PREFERENCE_DRIVER_POSITION = "driverPosition"
        const val PREFERENCE_PHONE_NUMBER = "phoneNumber"
        const val PREFERENCE_PHONE_NUMBER_VERIFIED = "phoneNumberVerified"
        const val PREFERENCE_PHONE_CODE_VERIFIED = "phoneCodeVerified"
        const val PREFERENCE_PIN_CODE = "pinCode"
        const val PREFERENCE_BLUETOOTH_BUTTON = "bluetoothButton"
        const val PREFERENCE_PRE_DRIVE_CHECKLIST = "preDriveCheckList"
        const val PREFERENCE_PRE_DRIVE_CHECKLIST_REMINDER = "preDriveCheckListReminder"
        const val PREFERENCE_TRIPLE_TAP_TRAINING_MODE_RESULT = "tripleTapTrainingModeSuccessful"
        const val PREFERENCE_TRIPLE_TAP_TRAINING_MODE_WILL_EXPIRE = "tripleTapTrainingModeWillExpire"
        const val PREFERENCE_CALL_CENTER_LANGUAGE = "callCenterLanguage"
        const val PREFERENCE_CALL_CENTER_LANGUAGE_SELECTION_DONE = "callCenterLanguageSelectionDone"
        const val PREFERENCE_TECH_SUPPORT_PAGE = "techSupportPage"
        const val PREFERENCE_INCOGNITO_MODE_ON = "incognitoModeOn"
        /**
         * checkInCallModeOn and checkInCallOn are distinct keys despite the similar constant
         * names.
         */
        const val PREFERENCE_CHECKIN_CALL_MODE_ON = "checkInCallModeOn"
        const val PREFERENCE_CHECK_IN_CALL_ON = "checkInCallOn"
        const val PREFERENCE_PERSONAL_SAFETY_COUNTRIES = "personalSafetyCountries"
        const val PREFERENCE_CHECKIN_CALL_SET_TIMESTAMP = "checkInCallSetTimestamp"
        const val PREFERENCE_TRIP_DETAILS_FEATURE_ON = "tripDetailsFeatureOn"
        const val PREFERENCE_TRIPLE_TAP_MODE_ON = "tripleTapModeOn"
        const val PREFERENCE_TRIPLE_TAP_SET_TIMESTAMP = "tripleTapSetTimestamp"
        const val PREFERENCE_MIGRATED_TO_EU_TENANT = "migratedToEUTenant"
        /**
         * The stored string is only tripMap, without the FeatureOn suffix the name carries; the
         * incognito key below has the same form.
         */
        const val PREFERENCE_TRIP_MAP_FEATURE_ON = "tripMap"
        const val PREFERENCE_AI_MESSAGING_FEATURE_ON = "aiMessagingFeatureOn"
        const val PREFERENCE_APP_UPDATE_INFO = "appUpdateInfo"
        const val PREFERENCE_INVALID_APP_VERSION = "invalidAppVersion"
        const val PREFERENCE_INCOGNITO_FEATURE_ON = "incognito"
        const val PREFERENCE_LANGUAGE_SELECTION_DONE = "languageSelectionDone"
        const val PREFERENCE_COUNTRY_CODE = "countryCode"
        const val PREFERENCE_THEME_LOADED = "themeLoaded"
        const val PREFERENCE_NONSCORABLE_MODE_ON = "nonScorableModeOn"
        const val PREFERENCE_USERPROFILE_MIGRATED_TO_LOCAL = "userProfileMigrateToLocal"
        const val PREFERENCE_PERSISTENT_DATA_VERSION = "persistentDataVersion"
    }
}
