package com.miridex.common.model

import kotlinx.serialization.Serializable

/**
 * Represents the app versions for both iOS and Android.
 */
@Serializable
data class AppUpdateInfo(
    val iosAppVersions: AppVersions,
    val androidAppVersions: AppVersions
)
