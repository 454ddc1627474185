/*
 * Draws one lazy-list row by position. The item at index p2 of items becomes a centred date Text
 * for a HeaderItem, or a padded TripListItem for a TripItem. Every row shares the same modifier,
 * text style, enabled and selected flags, and the click and remove callbacks receive that row's
 * trip.
 */
package app.pelvatia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.TripItemContent
import app.maps.support.TripListItem

internal class ReportItemContent(
    private val items: List<ListItem>,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val enabled: Boolean,
    private val onClick: (TripItem) -> Unit,
    private val selected: Boolean,
    private val onRemove: (TripItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The lazy list's item count must match items.size, since an index outside the list fails
        // here.
        val item = items[p2]
        // Any other ListItem subtype draws nothing for its row.
        when (item) {
            is HeaderItem -> {
                Text(
                    text = item.date,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }

            is TripItem -> {
                TripListItem(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 8.dp)
                        .fillMaxWidth(),
                    item = item, enabled = enabled, onClickItem = onClick,
                    contents = TripItemContent(
                        item,
                        onRemove,
                        selected
                    )
                )
            }
        }
    }
}
