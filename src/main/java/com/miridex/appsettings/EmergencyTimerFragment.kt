/*
 * Lets the user choose the emergency countdown from a list of numeric options shown as radio rows.
 * The options and the starting value come from applicationState. The choice lives in freeCall, a
 * fragment-level Compose state that row taps update. A disposable effect, run when Content leaves
 * the composition, takes care of the chosen value.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import app.settings.ui.FragmentEffectHandler
import com.miridex.common.CommonFragment
import org.koin.android.ext.android.inject
import ui.SettingsHeader

class EmergencyTimerFragment : CommonFragment() {


    val applicationState: ApplicationState by inject()
    /**
     * A primitive long state, so no boxing on reads and writes. The 10 is replaced by the stored
     * countdown in onCreateView before anything is drawn.
     */
    var freeCall by mutableLongStateOf(10L)

    @Composable
    fun Content(
        options: List<Long>
    ) {
        SettingsHeader(6)

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(top = 20.dp)
        ) {
            // Each option is shown as its bare number; if the stored countdown is not among the
            // options, no row is selected.
            items(options) { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { freeCall = option }
                ) {
                    // Compares primitive Long values, so equal numbers match.
                    RadioButton(selected = freeCall == option, onClick = null)
                    Text(text = option.toString())
                }
            }
        }

        // Stores the chosen countdown when the screen is left
        // A constant key means this fires once, when Content leaves the composition. Leaving the
        // screen therefore saves whatever is selected, even if unchanged.
        DisposableEffect(true, effect = FragmentEffectHandler(this, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)
        // Seeded before setContent, so the first frame marks the stored option and reopening the
        // screen drops any unsaved choice.
        freeCall = applicationState.countdown.value

        val context = requireContext()

        return ComposeView(context).apply {
            setContent {
                // The options are read through .value when this block composes, not collected as
                // state here.
                Content(options = applicationState.countdownOptions.value)
            }
        }
    }

}
