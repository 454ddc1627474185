/*
 * Supplies the acknowledgement page's content: mode 0 passes valueState's current libraries to the
 * fragment's showLibraries, and any other mode fills the screen with a background-coloured Surface
 * around a mode-0 copy.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.licenses.Library
import com.miridex.appsettings.AcknowledgementFragment

class AcknowledgementStateContent(@JvmField val fragment: AcknowledgementFragment, @JvmField val valueState: State<List<Library>>, @JvmField val mode: Int) {
    val content: @Composable () -> Unit = {
        when (mode) {
            // Reading the state here makes the list redraw whenever the libraries change.
            0 -> fragment.showLibraries(valueState.value)
            else -> Surface(Modifier.fillMaxHeight(1.0F).fillMaxWidth(1.0F), color = MaterialTheme.colors.background, content = AcknowledgementStateContent(fragment, valueState, 0).content)
        }
    }
}
