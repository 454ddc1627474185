package app.license

import app.car.LicenseState

/**
 * What LicenseManager publishes on each status refresh: the licence status and the features the
 * licence grants.
 */
data class LicenseStatusEvent(
    val status: LicenseState,
    val features: List<LicenseFeature>,
)
