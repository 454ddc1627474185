package app.tracking2

import e3.r_2

/**
 * Computed once when the object is first accessed; every caller shares this value.
 */
object TrackingTags {
    val tag: String = r_2.f("ConstraintTrkngWrkr")
}
