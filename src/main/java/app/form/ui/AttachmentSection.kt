/*
 * Composes one form page by reading its shared states at call time and handing them, with
 * remembered callback objects, to RenderFormPage. Because the state values are read inside invoke,
 * a change to any of them recomposes the page with the new values.
 */
package app.form.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.checklist.ui.ChecklistFormViewModel
import app.alrirex.ui.DispatchLambda
import app.pelvatia.ui.CallbackAction
import app.ui.form.CallbackAdapter
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.model.FormSpecPage
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AttachmentSection(
    private val kind: Int,
    private val localization: LocalizationManager,
    private val model: ChecklistFormViewModel,
    private val onSelect: (Any) -> Unit,
    private val onPageChange: (Any) -> Unit,
    private val attachmentStore: SoftwareKeyboardController,
    private val enabledState: MutableState<Boolean>,
    private val colorState: MutableState<ColorSet>,
    private val alphaState: MutableState<Float>,
    private val pageState: MutableState<FormSpecPage?>,
    private val isExpanded: MutableState<Boolean>,
    private val attachmentsState: MutableState<List<FormSpecAttachment>>,
) {
    @Composable
    operator fun invoke() {
        // The current page must be non-null. Only attachments whose pageKey matches it are passed:
        // with entries for pages A and B while A is shown, only A's go through. Each callback is
        // remembered per key and rebuilt only when that key changes.
        RenderFormPage(
          kind = kind,
          localization = localization,
          enabled = enabledState.value,
          isExpanded = isExpanded.value,
          colors = colorState.value,
          glowRadius = alphaState.value,
          page = pageState.value!!,
          attachments = attachmentsState.value.filter { entry -> entry.pageKey == pageState.value!!.pageKey },
          onCapture = remember(model) { DispatchLambda(2, model) },
          onSelect = remember(onSelect) { CallbackAction(25, onSelect) },
          onRemove = remember(model) { RunDismissAction(model, 0) },
          onPageChange = onPageChange,
          onGallery = remember(attachmentStore) { CallbackAdapter(attachmentStore, 4) },
          onInput = remember(model) { AttachmentActions(model, 0) },
        )
    }

}
