/*
 * Pairs two nullable doubles, value and latestValue, with content-based equality.
 */
package app.impact

data class FeatureValue (
    val value: Double?,
    val latestValue: Double?
)
