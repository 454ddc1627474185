/*
 * Pairs a Detector with a DetectorInput; as a data class, it compares and copies by both fields.
 */
package app.impact

import app.common.DetectorInput

data class KnownDetector(val detector: Detector, val input: DetectorInput)
