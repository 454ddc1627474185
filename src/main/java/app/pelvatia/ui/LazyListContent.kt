/*
 * Fills a lazy list with one row per item, keyed by its index, where each row is drawn by a
 * ReportItemContent built from the full list and display options and then called with the row
 * scope and that index.
 */
package app.pelvatia.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class LazyListContent(
    private val items: List<ListItem>,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val includeDeviceNameHeader: Boolean,
    private val deviceName: (TripItem) -> Unit,
    private val includeThumbsUpOption: Boolean,
    private val thumbsUpOption: (TripItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size, key = { index -> index }) { idx ->
            ReportItemContent(
                items, modifier, textStyle, includeDeviceNameHeader, deviceName, includeThumbsUpOption, thumbsUpOption
            )(this, idx)
        }
    }
}
