/*
 * Shows a single switch that turns event notification banners on or off, and asks for the
 * notification permission first when needed. The switch shows on only when the stored preference
 * from applicationState.eventNotifications is on and notifications are allowed. On Android 13 and
 * later, allowed means the POST_NOTIFICATIONS runtime permission is granted. Turning the switch on
 * without that permission opens a dialog, and its OK button launches the system permission
 * request. Once the permission arrives, an effect saves the setting as on; every other toggle goes
 * straight through setValue.
 */
package com.miridex.appsettings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.CMSAnimatedContent
import org.koin.android.ext.android.inject
import ui.SettingsHeader

class BannerNotificationsFragment : CommonFragment() {

    /**
     * Exposed as a Lazy that the private delegate below reads through, so ApplicationState is
     * resolved from Koin on first use, not when the fragment is built.
     */
    val applicationStateLazy: Lazy<ApplicationState> = inject()
    private val applicationState: ApplicationState by applicationStateLazy

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun Content(
        permissionState: PermissionState,
        enabled: Boolean,
        showBanners: Boolean,
        setValue: (Boolean) -> Unit
    ) {
        // The switch draws this local value rather than showBanners, so a stored "on" still shows
        // as off while the permission is missing.
        val (checked, setChecked) = remember { mutableStateOf(false) }

        val isTiramisuOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        // Set only when the user tries to enable the switch without permission, and it stays true
        // while this composition remembers it.
        val (permissionRequested, setPermissionRequested) = remember { mutableStateOf(false) }

        // Starts true so no dialog appears on first display.
        val (permissionDialogHidden, setPermissionDialogHidden) = remember { mutableStateOf(true) }

        // Below Android 13 notifications need no runtime permission
        val (notificationGranted, setNotificationGranted) = remember {
            // The remember initializer runs once, so the effect below keeps this value in step
            // with later permission changes.
            mutableStateOf(
                if (isTiramisuOrAbove) permissionState.status == PermissionStatus.Granted else true
            )
        }

        // Keyed on the permission status, so it reruns after the user answers the system dialog.
        LaunchedEffect(permissionState.status) {
            setNotificationGranted(
                if (isTiramisuOrAbove) permissionState.status == PermissionStatus.Granted else true
            )
        }

        // Turns the setting on once a requested permission has been granted
        LaunchedEffect(notificationGranted, permissionDialogHidden, permissionRequested) {
            // All three must hold, for example: tap the switch on (requested true, dialog shown),
            // press OK (request launched, dialog hidden), grant (status becomes Granted), and only
            // then is true saved. Dismissing the dialog while the permission stays denied saves
            // nothing.
            if (permissionRequested && permissionDialogHidden && notificationGranted) {
                applicationState.setEventNotifications(true)
            }
        }

        LaunchedEffect(showBanners, notificationGranted) {
            // Rerun on either key, so the switch turns on once the grant arrives and the flow
            // reports the saved true.
            setChecked(showBanners && notificationGranted)
        }

        SettingsHeader(6)

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(top = 20.dp)
        ) {
            item {
                Switch(
                    checked = checked,
                    enabled = enabled,
                    onCheckedChange = { value ->
                        if (value && !notificationGranted) {
                            // Ask for the permission before the setting can be turned on
                            setPermissionRequested(true)
                            // The switch value is left alone here, so it stays off until the
                            // permission is granted.
                            setPermissionDialogHidden(false)
                        } else {
                            // Turning off, or turning on with the permission already granted,
                            // writes the preference directly.
                            setValue(value)
                        }
                    }
                )
            }
        }
        // The dialog disappears as soon as the permission is granted, even if it was never hidden.
        if (!notificationGranted && !permissionDialogHidden) {
            // Dismissing only hides the dialog; permissionRequested stays true, so a later grant
            // during this composition still saves the setting.
            CMSAnimatedContent(onDismiss = { setPermissionDialogHidden(true) }) {
                TextButton(
                    onClick = {
                        permissionState.launchPermissionRequest()
                        setPermissionDialogHidden(true)
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setActionBarHidden(false)

        val context = requireContext()

        return ComposeView(context).apply {
            setContent {
                // Below Android 13 this status is never consulted, because Content treats
                // notifications as granted.
                val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
                // Collected as state so the screen recomposes whenever the stored preference
                // changes.
                val showBanners by applicationState.eventNotifications.collectAsState()

                Content(
                    permissionState = permissionState,
                    enabled = true,
                    showBanners = showBanners,
                    setValue = { isChecked ->
                        applicationState.setEventNotifications(isChecked)
                    },
                )
            }
        }
    }

}
