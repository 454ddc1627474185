package com.miridex.appsettings

import androidx.lifecycle.ViewModel
import com.miridex.common.ApplicationState
import com.miridex.preferences.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the settings hub shows. premiumStatus is shown only (the note that SOS alert settings need
 * premium); nothing in the app grants it, so it stays false.
 */
data class AppSettings(
    val biometricStatus: Boolean,
    val sendLocation: Boolean,
    val sendPhoneNumber: Boolean,
    val showAlerts: Boolean,
    val premiumStatus: Boolean,
    val countdown: Int,
)

/**
 * The settings hub's switches. ApplicationState holds no field for them, so each is kept in
 * Preferences under its own key; the countdown is ApplicationState's.
 */
class AppSettingViewModel(
    private val preferences: Preferences,
    applicationState: ApplicationState,
) : ViewModel() {

    private val _state = MutableStateFlow(
        AppSettings(
            biometricStatus = preferences.getBoolean(BIOMETRIC),
            sendLocation = preferences.getBoolean(SEND_LOCATION),
            sendPhoneNumber = preferences.getBoolean(SEND_PHONE_NUMBER),
            showAlerts = preferences.getBoolean(SHOW_ALERTS),
            premiumStatus = false,
            countdown = applicationState.countdown.value.toInt(),
        )
    )
    val state: StateFlow<AppSettings>
        get() = _state

    fun onBiometricProtectionClick() {
        _state.value = _state.value.copy(biometricStatus = toggle(BIOMETRIC))
    }

    fun onSendLocationShareClick() {
        _state.value = _state.value.copy(sendLocation = toggle(SEND_LOCATION))
    }

    fun onSendPhoneNumberClick() {
        _state.value = _state.value.copy(sendPhoneNumber = toggle(SEND_PHONE_NUMBER))
    }

    fun toggleShowAlert() {
        _state.value = _state.value.copy(showAlerts = toggle(SHOW_ALERTS))
    }

    private fun toggle(key: String): Boolean {
        val value = !preferences.getBoolean(key)
        preferences.saveBoolean(key, value)
        return value
    }

    private companion object {
        const val BIOMETRIC = "biometricProtection"
        const val SEND_LOCATION = "sendLocation"
        const val SEND_PHONE_NUMBER = "sendPhoneNumber"
        const val SHOW_ALERTS = "showAlerts"
    }
}
