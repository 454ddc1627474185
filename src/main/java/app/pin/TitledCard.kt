/*
 * Shows trip content inside a rounded, elevated card with 16dp side insets. It passes the trip,
 * car and call identifiers and a resource label to TripCardContent.
 */
package app.pin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ecall.ui.TripCardContent
import com.miridex.common.ui.theming.getDefaultElevation

/**
 * Rounded card holding the trip content; height defaults to 200dp.
 */
@Composable
fun TitledCard(
    layoutInfo: Dp?,
    trip_id: Long,
    carid: Int,
    ecall_number: Int
) {
    val context = LocalContext.current
    // The label string is resolved once when first composed and reused across recompositions.
    val label = remember { context.getString(2131889603) }
    val defaultElevation = getDefaultElevation()
    val spacing = 16.dp

    // Padding comes after height, so it is carved out of that height: with a null layoutInfo the
    // card takes 200dp, but its surface is 188dp tall.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(layoutInfo ?: 200.dp)
            .padding(start = spacing, end = spacing, bottom = 12.dp),
        shape = RoundedCornerShape(spacing),
        elevation = defaultElevation.dp
    ) {
        // Arguments follow TripCardContent's order, carid, ecall_number, trip_id and then label,
        // not this function's parameter order.
        TripCardContent(carid, ecall_number, trip_id, label)
    }
}
