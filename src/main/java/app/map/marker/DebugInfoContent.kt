/*
 * Draws a debug info page and a tab row, handing taps to handler objects kept with remember so
 * recompositions reuse them. DebugInfoContent routes option selections to
 * DebugInfoSelectionHandler with its index, fragment and onChange; TabItems routes each tab's
 * click to TabClickAction with its index.
 */
package app.map.marker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.OptionList
import app.debug.DebugInfoSelectionHandler
import app.pin.Header
import app.selection.SelectionState
import app.tabs.TabClickAction
import com.miridex.home.ui.debug.DebugInfoFragment

@Composable
internal fun DebugInfoContent(
    index: Int,
    fragment: DebugInfoFragment,
    onChange: (String) -> Unit,
) {
    Header(6)
    OptionList(
        Modifier.padding(top = 20.dp),
        onSelect = remember(onChange, fragment) { DebugInfoSelectionHandler(index, fragment, onChange) },
    )
}

@Composable
internal fun TabItems(
    titles: List<String>,
    selectedIndex: Int,
    selectionState: SelectionState,
) {
    titles.forEachIndexed { index, title ->
        val selected = selectedIndex == index
        // For titles A and B with selectedIndex 1, only B is marked selected and drawn bold; an
        // index outside the titles selects none.
        Tab(
            selected = selected,
            onClick = remember(selectionState, index) { TabClickAction(selectionState, index) },
            text = {
                Text(
                    text = title,
                    fontWeight = if (selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                )
            },
        )
    }
}
