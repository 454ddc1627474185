/*
 * Holds a version as integer components: the first three are major, minor and patch (-1 when
 * missing), and the rest are extraComponents. isAtLeast compares on the first three. Equality and
 * hashing require the same concrete class.
 */
package app.version

abstract class VersionNumber(vararg val numbers: Int) {

    val major = this.numbers.getOrNull(0) ?: -1

    val minor = this.numbers.getOrNull(1) ?: -1

    val patch = this.numbers.getOrNull(2) ?: -1

    /**
     * More than 1024 components make construction throw IllegalArgumentException.
     */
    val extraComponents: List<Int> = if (this.numbers.size > 3) {
        require(this.numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length ${this.numbers.size}." }
        this.numbers.drop(3)
    } else {
        emptyList()
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        // Equal versions pass: (1, 2, 3) against 1, 2, 3 is true.
        if (this.patch >= patch) return true
        return false
    }

    final override fun equals(other: Any?): Boolean {
        if (other == null || other::class.java != this::class.java) return false
        val that = other as VersionNumber
        return this.major == that.major && this.minor == that.minor && this.patch == that.patch &&
                this.extraComponents == that.extraComponents
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    final override fun toString(): String {
        // Output stops at the first -1, so (1, -1, 5) prints "1", and an empty version prints
        // "unknown".
        val visibleComponents = this.numbers.takeWhile { it != -1 }
        return if (visibleComponents.isEmpty()) {
            "unknown"
        } else {
            visibleComponents.joinToString(separator = ".")
        }
    }
}
