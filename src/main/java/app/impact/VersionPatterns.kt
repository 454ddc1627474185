/*
 * On first access, sets defaultValue to 0 and requires a version-component pattern to match
 * "alpha55"; otherwise it throws IllegalArgumentException.
 */
package app.impact

import java.util.regex.Pattern

object VersionPatterns {

    @JvmField
    val defaultValue: Int

    init {
        defaultValue = 0
        val VALID_COMPONENT: Pattern =
            Pattern.compile("[\\dA-z\\-]+(?:\\.[\\dA-z\\-]+)*")

        require(VALID_COMPONENT.matcher("alpha55").matches()) { "Pre-release version is not valid" }
    }
}
