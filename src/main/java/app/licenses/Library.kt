/*
 * Describes one library, with its names, author, version, websites, licenses and open-source flag.
 * Every field except definedName can be changed after construction.
 */
package app.licenses

data class Library(
    val definedName: String,
    var isInternal: Boolean = false,
    var isPlugin: Boolean = false,
    var libraryName: String,
    var author: String = "",
    var authorWebsite: String = "",
    var libraryDescription: String = "",
    var libraryVersion: String = "",
    var libraryArtifactId: String = "",
    var libraryWebsite: String = "",
    var licenses: Set<License>? = null,
    var isOpenSource: Boolean = true,
    var repositoryLink: String = "",
    var classPath: String = ""
) : Comparable<Library> {

    /**
     * Builds a library from just its two names, leaving every other field at its default.
     */
    constructor(definedName: String, libraryName: String) : this(definedName, false, false, libraryName)

    /**
     * Ordering ignores case, so "alpha" sorts before "Beta". A result of 0 does not imply equals,
     * which compares every field.
     */
    override fun compareTo(other: Library): Int {
        return libraryName.compareTo(other.libraryName, ignoreCase = true)
    }

    companion object {
        /**
         * Maps an empty string to null and returns any other string unchanged.
         */
        fun emptyToNull(s: String): String? {
            return if (s.isEmpty()) null else s
        }
    }
}
