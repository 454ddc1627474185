/*
 * Hosts one checklist form page. It collects the theme and several view model flows as
 * lifecycle-aware state and owns the bottom sheet visibility flag. It routes back presses to the
 * view model and passes everything down to FormPageContent.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checklist.ui.ChecklistFormViewModel
import com.miridex.common.ApplicationState
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.ui.BackPressHandler

@Composable
fun screenContent(
    index: Int,
    appState: ApplicationState,
    localizationManager: LocalizationManager,
    viewModel: ChecklistFormViewModel,
    onCameraRequest: () -> Unit,
    onGalleryRequest: () -> Unit,
    onLinkClicked: (Any?) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val theme by appState.themeColors.collectAsStateWithLifecycle()
    val pageState by viewModel.pageDisabled.collectAsStateWithLifecycle()
    val pageCountView by viewModel.pageDisabledView.collectAsStateWithLifecycle()
    val canProceedView by viewModel.canProceedView.collectAsStateWithLifecycle()
    val progressView by viewModel.progressView.collectAsStateWithLifecycle()
    val attachmentsView by viewModel.attachmentsView.collectAsStateWithLifecycle()

    // The setter is passed down, so FormPageContent opens and closes the sheet; the flag is lost
    // when this composable leaves composition.
    val (showSheet, setShowSheet) = remember { mutableStateOf(false) }
    val cameraOn by appState.cameraOn.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back is always intercepted; the current cameraOn value lets the view model decide between
    // closing the camera and other handling.
    BackPressHandler(
        enabled = true,
        onBack = { viewModel.onCameraBack(appState, cameraOn) }
    )

    Surface(
        modifier = Modifier.background(MaterialTheme.colors.background)) {
            FormPageContent(
                index,
                appState,
                attachmentsView,
                pageCountView,
                canProceedView,
                progressView,
                pageState,
                showSheet,
                setShowSheet,
                theme,
                keyboardController,
                localizationManager,
                viewModel,
                onCameraRequest,
                onGalleryRequest,
                onLinkClicked
            )
        }
}
