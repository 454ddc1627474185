/*
 * Serializable holder for one emergency contact's names, relationship and phone number, all of
 * which may be null.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileEmergencyContact(
    var givenName: String?,
    var familyName: String?,
    var relationship: String?,
    var contactNumber: String?,
)
