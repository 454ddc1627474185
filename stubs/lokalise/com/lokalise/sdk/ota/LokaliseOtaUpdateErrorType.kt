/*
 * Stand-in for the Lokalise Android SDK's over-the-air update error type. With no server no
 * update is tried, so no failure is reported and no kind of error is named here.
 */
package com.lokalise.sdk.ota

enum class LokaliseOtaUpdateErrorType
