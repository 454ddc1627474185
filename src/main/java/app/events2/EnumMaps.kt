package app.events2

import app.capture.IntArrays

/**
 * R8's switch maps of the logbook's type and category codes (LogbookAdapter): indexed by a code's
 * ordinal, they give the branch of the code, which is the code itself.
 */
object EnumMaps {
    @JvmField
    val typeMapping: IntArray = IntArrays.values(5)

    @JvmField
    val categoryMapping: IntArray = IntArrays.values(25)
}
