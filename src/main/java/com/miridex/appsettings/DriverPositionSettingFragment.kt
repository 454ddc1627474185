/*
 * Lets the user choose whether the driver sits on the left or the right, as a list of radio rows.
 * The choice is held in selectedPosition, a fragment-level state. onCreateView seeds it from
 * applicationState.driverPosition before the composition starts. Tapping a row only changes that
 * state, and a disposable effect handles the value when Content leaves the composition.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import app.settings.ui.DriverPositionSettingContent
import effects.FragmentDisposable
import com.miridex.common.DriverPosition
import org.koin.android.ext.android.inject
import ui.SettingsHeader

class DriverPositionSettingFragment : CommonFragment() {


    /**
     * Maps each position to its label resource, in the shape Content expects; mapOf keeps
     * insertion order, so LEFT is listed before RIGHT.
     */
    val positionNames = mapOf(
        DriverPosition.LEFT to R.string.left,
        DriverPosition.RIGHT to R.string.right,
    )

    val applicationState: ApplicationState by inject()

    /**
     * Kept on the fragment rather than remembered, so it outlives recompositions and holds the
     * last choice when the disposal runs. The LEFT default is replaced in onCreateView.
     */
    val selectedPosition = mutableStateOf(DriverPosition.LEFT)

    @Composable
    fun Content(
        driverPositions: Map<DriverPosition, Int>,
    ) {
        SettingsHeader(6)

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(top = 20.dp)
        ) {
            // Rows come from the map's keys, so only positions present in the map can be chosen.
            items(driverPositions.keys.toList()) { position ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selectedPosition.value = position }
                ) {
                    RadioButton(selected = selectedPosition.value == position, onClick = null)
                    // getValue throws for a missing key, but each position here comes from the
                    // same map's keys.
                    Text(text = stringResource(driverPositions.getValue(position)))
                }
            }
        }

        // Stores the chosen position when the screen is left
        DisposableEffect(true) { FragmentDisposable(14, this@DriverPositionSettingFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)
        // Seeded before setContent, so the first frame shows the stored position; each new view
        // resets any choice that was not yet stored.
        selectedPosition.value = applicationState.driverPosition.value

        val context = requireContext()

        return ComposeView(context).apply {
            setContent { DriverPositionSettingContent(this@DriverPositionSettingFragment, 1).invoke(currentComposer, 0) }
        }
    }

}
