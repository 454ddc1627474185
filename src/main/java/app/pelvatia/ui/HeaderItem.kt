/*
 * List entry holding the formatted date shown above one day's trips.
 */
package app.pelvatia.ui

data class HeaderItem(val date: String) : ListItem()
