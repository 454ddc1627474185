package app.login

import androidx.compose.runtime.Composable
import app.maps.support.content
import app.pelvatia.ui.TripItem

/**
 * The contents handed to a trip row (`app.maps.support.TripListItem`): the row's inside for [item],
 * with the options button when [showOptions].
 */
internal fun TripItemContent(
    item: TripItem,
    onOptions: (TripItem) -> Unit,
    showOptions: Boolean
): @Composable () -> Unit = { content(item, showOptions, onOptions) }
