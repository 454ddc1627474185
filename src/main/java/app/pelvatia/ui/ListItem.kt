package app.pelvatia.ui

/**
 * A row of the trip list: a date header ([HeaderItem]) or a trip ([TripItem]).
 */
sealed class ListItem
