package elrimex

import app.confidence.Confidence

/**
 * Where the ESP post-processing reports an impact (ImpactEventHandler): a potential crash as soon
 * as the vehicle slowed down after it, then each change of its crash confidence until the final one.
 */
interface ImpactReporter {
    fun reportImpact(impactUuid: String, eventConfidence: Confidence)

    fun onCrashConfidence(impactUuid: String, finalConfidenceLevel: Confidence, isFinal: Boolean, falsePositiveReason: String?)
}
