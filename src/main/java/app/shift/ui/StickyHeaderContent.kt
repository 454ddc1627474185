/*
 * Pinned list header: a ToggleRow with the principal-worker label whose selection goes straight to
 * handleToggle. The row is always enabled, and the disabled value is passed positionally as its
 * second argument.
 */
package app.shift.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.ToggleRow

@Composable
fun StickyHeaderContent(
    disabled: Boolean,
    handleToggle: (Boolean) -> Unit
) = ToggleRow(
    stringResource(R.string.principal_worker),
    disabled,
    MaterialTheme.colorScheme.onSurface,
    enabled = true,
    onSelected = handleToggle,
    fontSize = 14.sp
)
