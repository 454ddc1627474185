/*
 * Holds a user's optional personal, address, vehicle and emergency-contact details as one mutable,
 * serializable record.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be built empty and decoding tolerates missing
 * keys; emergencyContacts starts as an empty list, while every other field starts null.
 */
@Serializable
data class UserProfile (
    var birthday: String? = null,
    var hairColor: String? = null,
    var height: Float? = null,
    var addressStreet: String? = null,
    var addressApt: String? = null,
    var addressState: String? = null,
    //optional vehicle information
    var vehicleMake: String? = null,
    var vehicleModel: String? = null,
    var vehicleColor: String? = null,
    var vehiclePlate: String? = null,
    var vehicleYear: String? = null,
    var vehicleState: String? = null,
    var vehicleVinNumber: String? = null,
    // shown on the about-me screen
    var companionName: String? = null,

    var emergencyContacts: List<UserProfileEmergencyContact>? = listOf()
)
