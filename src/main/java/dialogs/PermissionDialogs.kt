/*
 * Builds the Compose dialogs for three onboarding steps: two location-permission prompts and a
 * data-sharing consent. The location prompts pass their texts, icon and permission state to the
 * shared PermissionDialog, and turn its Boolean result into one of two caller callbacks. The
 * consent dialog uses AlertDialog directly and stores its grant in ApplicationState before handing
 * control back.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.PermissionDialog
import app.common.dialogContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.miridex.R
import com.miridex.common.ApplicationState
import org.koin.compose.koinInject

/** The onboarding's precise location dialog: its button asks, dismissing it opens the app's settings. */
@OptIn(ExperimentalPermissionsApi::class)
object FineLocationDialog {
    /**
     * PermissionDialog's callback gives a Boolean: true calls onDismissRequest and false calls
     * onContinue, so exactly one of the two runs for each result.
     */
    @Composable
    fun FineLocationContent(showDialog: Boolean, permission: PermissionState, onDismissRequest: () -> Unit, onContinue: () -> Unit) =
        PermissionDialog(
            stringResource(R.string.fine_location_title), stringResource(R.string.fine_location_message),
            permission.dialogContent(), showDialog, R.drawable.permission_icon,
            { if (it) onDismissRequest() else onContinue() },
        )
}

/** The onboarding's "allow all the time" location dialog, shown once precise location is granted. */
@OptIn(ExperimentalPermissionsApi::class)
object BackgroundLocationDialog {
    /**
     * Here the permission state may be null, so dialogContent is called on a nullable receiver;
     * the result is routed the same way as in the precise-location dialog.
     */
    @Composable
    fun BackgroundLocationContent(showDialog: Boolean, permission: PermissionState?, onDismissRequest: () -> Unit, onContinue: () -> Unit) =
        PermissionDialog(
            stringResource(R.string.background_location_title), stringResource(R.string.background_location_message),
            permission.dialogContent(), showDialog, R.drawable.permission_icon,
            { if (it) onDismissRequest() else onContinue() },
        )
}

/** The data-sharing consent, the onboarding's last step: accepting it records the grant, then [onContinue] runs. */
object DataSharingDialog {
    /**
     * ApplicationState comes from Koin unless the caller passes one in.
     */
    @Composable
    fun DataSharingContent(state: ApplicationState = koinInject(), onContinue: () -> Unit) {
        // Dismiss requests do nothing, which leaves accept as the dialog's only action; the grant
        // is stored before onContinue runs, so the next step already sees it.
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.data_sharing_title)) },
            text = { Text(stringResource(R.string.data_sharing_message)) },
            confirmButton = {
                TextButton(onClick = {
                    state.setDataSharingPermissionGranted(true)
                    onContinue()
                }) { Text(stringResource(R.string.data_sharing_accept)) }
            },
        )
    }
}
