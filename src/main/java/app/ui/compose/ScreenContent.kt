package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.car.ActionButtonRow
import app.coverage.NoCoverageContent
import com.miridex.companion.ui.NoCoverageScreen

/**
 * Compose content of several screens; [switch] selects the screen and [v] is its owner or data.
 */
class ScreenContent(
    val switch: Int,
    val v: Any,
) {

    /**
     * Each branch casts v to the type its switch code expects, so a mismatched pair throws
     * ClassCastException the first time the content composes.
     */
    @Composable
    operator fun invoke() {
        // Codes 5 and 7 have their own branches here; the others are in ScreenContent.2.kt.
        when (switch) {
            5 -> {
                // v is treated as a resource id, and painterResource fails if the id does not name
                // a drawable.
                val iconRes = v as Int
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                )
            }

            7 -> {
                val screen = v as NoCoverageScreen
                // Remembering per screen instance keeps the same callback across recompositions,
                // so NoCoverageContent receives a stable parameter.
                val onAction = remember(screen) { ActionButtonRow(14, screen) }
                NoCoverageContent(onAction)
            }

            else -> {
                // Kinds 0 to 4, 6 and 8 to 12 and the emergency timer are in ScreenContent.2.kt, out
                // of the build (see there).
            }
        }
    }
}
