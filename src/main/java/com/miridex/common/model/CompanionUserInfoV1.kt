/*
 * Serializable user record whose nickname is required, unlike CompanionUserInfo, so decoding fails
 * when it is missing; auth decodes as CompanionAuthDictV1.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionUserInfoV1(
    val givenName: String,
    val familyName: String,
    val nickname: String,
    val name: String,
    val email: String,
    val fleetName: String,
    val userId: String,
    val auth: CompanionAuthDictV1,
)
