package app.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.checklist.ui.ChecklistFormViewModel
import com.miridex.common.model.FormItemType
import app.form.ui.AttachmentActions
import app.form.ui.RunDismissAction
import app.form.ui.renderFormPage
import app.ui.form.CallbackAdapter
import app.pelvatia.ui.UiCallbackLambda
import com.miridex.common.ApplicationState
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.ui.ActionSheet

/**
 * A checklist page as screenContent shows it: the view model's current page through
 * renderFormPage with the page's own attachments, and the photo sheet (camera or gallery) over it.
 * The R8 lambdas of this function (FormPageContent, AttachmentSection) stay out of the build (their
 * renderFormPage call is another version's), so the answer callback (DispatchLambda 2's rules) is
 * written here; the sheet runs UiCallbackLambda 6. screenContent passes the page-disabled flag twice (pageDisabled and pageState).
 */
@Composable
fun FormPageContent(
    index: Int,
    appState: ApplicationState,
    attachments: List<FormSpecAttachment>,
    pageDisabled: Boolean,
    canProceed: Boolean,
    progress: Float,
    pageState: Boolean,
    showSheet: Boolean,
    setShowSheet: (Boolean) -> Unit,
    theme: ColorSet,
    keyboardController: SoftwareKeyboardController?,
    localizationManager: LocalizationManager,
    viewModel: ChecklistFormViewModel,
    onCameraRequest: () -> Unit,
    onGalleryRequest: () -> Unit,
    onLinkClicked: (Any?) -> Unit,
) {
    val page = viewModel.currentPageView.collectAsState().value ?: return
    val hideKeyboard = remember(keyboardController) { CallbackAdapter(keyboardController, 4) }
    key(page.pageKey) {
        Box(modifier = Modifier.fillMaxSize()) {
            Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                renderFormPage(
                    index, localizationManager, pageDisabled, canProceed, theme, progress, page,
                    attachments.filter { it.pageKey == page.pageKey },
                    // An answer is stored in its item; the page's rules are then applied again (as DispatchLambda kind 2:
                    // also when a field loses focus after the form is finished and sent).
                    remember(viewModel) { { item, value -> item.value = value
                        if (item.type == FormItemType.PAGE_DISABLER.value) viewModel.pageDisabled.value = ChecklistFormViewModel.hasPageDisabler(viewModel.currentPage.value!!)
                        viewModel.canProceed.value = viewModel.computeCanProceed() } },
                    { setShowSheet(true) },
                    remember(viewModel) { RunDismissAction(viewModel, 0) as () -> Unit },
                    { link -> onLinkClicked(link.url) },
                    { focus -> hideKeyboard(focus) },
                    remember(viewModel) { AttachmentActions(viewModel, 0) },
                )
            }
            if (showSheet) {
                // The camera is turned off before either choice, so the camera request turns it on (UiCallbackLambda kind 6).
                val onChoice = remember(appState, onCameraRequest, onGalleryRequest) { UiCallbackLambda(appState, onCameraRequest, onGalleryRequest, 6) }
                ActionSheet(
                    actions = listOf(stringResource(R.string.form_sheet_camera), stringResource(R.string.form_sheet_gallery)),
                    onClick = { choice -> onChoice(choice) },
                    onDismiss = { setShowSheet(false) },
                )
            }
        }
    }
}
