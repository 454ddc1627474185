/*
 * Forwards each call unchanged to onCrashConfidence on the owner's reporter, cast to
 * ImpactReporter. Because it implements the four-argument function type, it can be passed wherever
 * such a callback is expected.
 */
package app.impact

import crypto.registry.ComponentContainer
import app.confidence.Confidence
import elrimex.ImpactReporter

class ConfidenceListener(val owner: ComponentContainer) : (String, Confidence, Boolean, String?) -> Unit {
    override fun invoke(impactUuid: String, confidence: Confidence, grantDeniedDrive: Boolean, notes: String?) {
        (owner.reporter as ImpactReporter).onCrashConfidence(impactUuid, confidence, grantDeniedDrive, notes)
    }
}
