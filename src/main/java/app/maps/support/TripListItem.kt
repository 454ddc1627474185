package app.maps.support

import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pelvatia.ui.TripItem

/**
 * One trip row of the trip list: a card that opens [item] through [onClickItem] when [enabled]
 * (the trip details feature is on) and draws [contents] inside.
 */
@Composable
fun TripListItem(
    modifier: Modifier,
    item: TripItem,
    enabled: Boolean,
    onClickItem: (TripItem) -> Unit,
    contents: @Composable () -> Unit
) {
    Card(modifier = modifier.clickable(enabled = enabled) { onClickItem(item) }) {
        contents()
    }
}
