/*
 * Lays out the shift list as one lazy column: a sticky toggle header, one ShiftTimeRow per
 * WorkHours entry, and an empty trailing item. Each row's callbacks are bound to its index, so
 * handleClick and handleEnable learn which entry changed.
 */
package app.shift.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.miridex.graphql.model.WorkHours
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShiftListContent(
    hoursList: List<WorkHours>,
    disabled: Boolean,
    handleToggle: (Boolean) -> Unit,
    locale: Locale,
    handleEnable: (Int, WorkHours, Boolean) -> Unit,
    handleClick: (Int, WorkHours) -> Unit
) {
    LazyColumn {
        // stickyHeader needs the ExperimentalFoundationApi opt-in above. The header stays pinned
        // while the rows scroll under it.
        stickyHeader {
            StickyHeaderContent(
                disabled,
                handleToggle
            )
        }
        // The row count comes from hoursList.size, and ListItemAccessor gives every row a null
        // content type.
        items(
            hoursList.size,
            contentType = ListItemAccessor(hoursList)
        ) { index ->
            val shift = hoursList[index]
            // The enable lambda captures the index and shift from this composition, so a toggle
            // reports the row as it was last drawn.
            ShiftTimeRow(
                locale,
                disabled,
                shift,
                HoursClickHandler(handleClick, index),
                { handleEnable(index, shift, it) }
            )
        }
        item {
            EmptyItemContent()
        }
    }
}
