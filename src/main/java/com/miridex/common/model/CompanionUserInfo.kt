package com.miridex.common.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// === User Info ===
@Serializable
data class CompanionUserInfo(
    val givenName: String,
    val familyName: String,
    val nickname: String? = null,
    val name: String,
    val email: String,
    val fleetName: String,
    val userId: String,
    @JsonNames("auth", "CompanionAuthDict")
    val auth: CompanionAuthDict,
)
