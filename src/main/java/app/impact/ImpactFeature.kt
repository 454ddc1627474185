/*
 * Base for threshold features whose update() sets a nullable currentValue.
 */
package app.impact

abstract class ImpactFeature(
    val threshold: Double?,
    val pendingState: ImpactState,
    val failureState: ImpactState) {


    abstract fun update()
    /**
     * Example: "RestFromImpactDistance" gives the key "restFromImpactDistance".
     */
    val key: String
        get() = stateName.replaceFirstChar { it.lowercaseChar() }

    abstract val stateName: String
    var currentValue: Double? = null
    var peakValue: Double? = null
}
