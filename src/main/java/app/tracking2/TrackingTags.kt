/*
 * Holds one WorkManager log tag, built once by Logger.tagWithPrefix from a fixed string.
 */
package app.tracking2

import androidx.work.Logger

object TrackingTags {
    val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
