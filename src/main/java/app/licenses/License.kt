/*
 * Describes one license by its defined name, display name, website and descriptions; only the two
 * descriptions are mutable.
 */
package app.licenses

data class License(
    val definedName: String,
    val licenseName: String,
    val licenseWebsite: String,
    var licenseShortDescription: String,
    var licenseDescription: String
)
