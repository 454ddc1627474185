/*
 * Shows one switch bound to applicationState.dataSharingPermissionGranted. Toggling the switch
 * writes the new value back. The collected state then recomposes the switch with the stored value.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import app.settings.ui.DataSharingSettingContent
import org.koin.android.ext.android.inject
import ui.SettingsHeader

class DataSharingSettingFragment : CommonFragment() {

    val applicationState: ApplicationState by inject()

    @Composable
    fun Content() {
        SettingsHeader(6)

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(top = 20.dp)
        ) {
            item {
                // Collected inside the item, so only this item recomposes when the stored value
                // changes.
                val dataSharing by applicationState.dataSharingPermissionGranted.collectAsState()

                // The checked value comes only from the stored state, so the switch moves only
                // after setDataSharingPermissionGranted updates that state.
                Switch(
                    checked = dataSharing,
                    onCheckedChange = { applicationState.setDataSharingPermissionGranted(it) }
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)

        val context = requireContext()

        return ComposeView(context).apply {

            setContent { DataSharingSettingContent(this@DataSharingSettingFragment, 1).invoke(currentComposer, 0) }
        }
    }

}
