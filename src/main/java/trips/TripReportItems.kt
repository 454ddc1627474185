package trips

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.pelvatia.ui.LazyListContent
import app.pelvatia.ui.ListItem
import app.pelvatia.ui.TripItem

/**
 * The trip list's rows (date headers and trips) as PelvaTiaFragment.renderTripList adds them:
 * [LazyListContent] with the arguments in its order.
 */
fun LazyListScope.tripReportItems(
    trips: List<ListItem>,
    itemModifier: Modifier,
    textStyle: TextStyle,
    showHeader: Boolean,
    onTripTapped: (TripItem) -> Unit,
    showFooter: Boolean,
    onOptionsMenuOpened: (TripItem) -> Unit
) = LazyListContent(trips, itemModifier, textStyle, showHeader, onTripTapped, showFooter, onOptionsMenuOpened)(this)
