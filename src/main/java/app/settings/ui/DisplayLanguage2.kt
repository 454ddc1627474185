/*
 * Holds one language choice ready for display, with whether it is the current selection; language
 * and country may be null.
 */
package app.settings.ui

data class DisplayLanguage2(
  val language: String?,
  val country: String?,
  val displayName: String,
  val selected: Boolean,
) {
  // Printed under the name DisplayLanguage.
  override fun toString(): String =
    "DisplayLanguage(language=" + language + ", country=" + country + ", displayName=" + displayName + ", selected=" + selected + ")"
}
