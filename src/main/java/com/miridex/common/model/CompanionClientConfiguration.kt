package com.miridex.common.model

import kotlinx.serialization.Serializable

/**
 * Every setting is nullable with a null default, so a payload that leaves out any key still
 * decodes, and null means the key was absent. With default Json settings, null properties are also
 * left out when encoding. Each country in personalSafetyCountries is wrapped in its own
 * ClientConfigurationItem.
 */
@Serializable
data class CompanionClientConfiguration(
    /**
     * Blocked
     */
    val blocked: ClientConfigurationItem<Boolean>? = null,

    /**
     * Speeding limit
     */
    val speedingLimit: ClientConfigurationItem<Double>? = null,

    /**
     * Event notifications
     */
    val eventNotifications: ClientConfigurationItem<Boolean>? = null,

    /**
     * Tech support page
     */
    val techSupportPage: ClientConfigurationItem<String>? = null,

    /**
     * Timer countdown
     */
    val timerCountdown: ClientConfigurationItem<Long>? = null,

    /**
     * Pre-drive checklist
     */
    val preDriveChecklist: ClientConfigurationItem<Boolean>? = null,

    /**
     * Incognito mode
     */
    val incognito: ClientConfigurationItem<Boolean>? = null,

    /**
     * Trip map
     */
    val tripMap: ClientConfigurationItem<Boolean>? = null,

    /**
     * Driver scorecard
     */
    val driverScoreCard: ClientConfigurationItem<Boolean>? = null,

    /**
     * Bluetooth button
     */
    val bluetoothButton: ClientConfigurationItem<Boolean>? = null,

    /**
     * Personal safety
     */
    val personalSafety: ClientConfigurationItem<Boolean>? = null,

    /**
     * List of countries for personal safety
     */
    val personalSafetyCountries: List<ClientConfigurationItem<CountryItem>>? = null,

    /**
     * Enables trip details
     */
    val enableTripDetails: ClientConfigurationItem<Boolean>? = null,

    /**
     * AI messaging
     */
    val aiMessaging: ClientConfigurationItem<Boolean>? = null,

    /**
     * FNOL
     */
    val fnol: ClientConfigurationItem<Boolean>? = null
)
