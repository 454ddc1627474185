package app.alrirex.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The programming screen's tab row entries; picking one hands its index to [onSelect]. */
@Composable
fun ProgrammingTabs(tabTitles: List<String>, selectedTabIndex: Int, onSelect: TimeFormatter) {
    tabTitles.forEachIndexed { index, title ->
        Tab(selected = index == selectedTabIndex, onClick = { onSelect(index) }, text = { Text(title) })
    }
}
