/*
 * Shows a month label and a year label in one row, at the same 16sp size and color. The month
 * takes the spare width, so the year sits at the row's end.
 */
package app.common

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.sp

@Composable
fun MonthYearHeaderContent(
  modifier: Modifier,
  month: String,
  year: String
) {
    // The empty clearAndSetSemantics block removes the semantics of both texts, so accessibility
    // services get no content from this row.
    Row(
        modifier =
            modifier.clearAndSetSemantics {
            },
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f makes the month fill all remaining width, pushing the year to the right edge.
        Text(
            text = month,
            style = MaterialTheme.typography.f.copy(fontSize = 16.sp),
            color = MaterialTheme.colorScheme.f(),
            modifier = Modifier.weight(1f)
        )

        // The row aligns children to the top, but the year overrides that and centers itself
        // vertically against the month.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = year,
            style = MaterialTheme.typography.f.copy(fontSize = 16.sp),
            color = MaterialTheme.colorScheme.f()
        )
    }
}
