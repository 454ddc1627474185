/*
 * Shows the current form page full-screen with its attachment section and, when showSheet is set,
 * an action sheet with two localized options over it. Nothing is drawn while the page state is
 * null, and all content is keyed by the page's key.
 */
package app.form.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checklist.ui.ChecklistFormViewModel
import app.pelvatia.ui.CallbackAction
import app.pelvatia.ui.UiCallbackLambda
import com.miridex.common.ApplicationState
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.model.FormSpecPage
import com.miridex.common.ui.ActionSheet
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Holds the shared states and callbacks that are handed on unchanged to AttachmentSection and the
 * action sheet.
 */
class FormPageContent(
    val pageState: MutableState<FormSpecPage?>,
    val showSheet: Boolean,
    val appState: ApplicationState,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val onDelete: (Any) -> Unit,
    val kind: Int,
    val localization: LocalizationManager,
    val model: ChecklistFormViewModel,
    val onPageSelect: (Any) -> Unit,
    val attachmentStore: SoftwareKeyboardController,
    val enabledState: MutableState<Boolean>,
    val colorState: MutableState<ColorSet>,
    val alphaState: MutableState<Float>,
    val expandedState: MutableState<Boolean>,
    val attachmentsState: MutableState<List<FormSpecAttachment>>,
) {
    @Composable
    operator fun invoke() {
        // This check keeps the non-null assertions on pageState, here and in the AttachmentSection
        // built below, from failing.
        if (pageState.value != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                val page = pageState.value!!
                // Content is keyed by page so each page keeps its own composition state
                key(page.pageKey) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.background,
                    ) {
                        // A fresh section object is built on each recomposition and invoked at
                        // once. onDelete becomes its onSelect and onPageSelect becomes its
                        // onPageChange.
                        AttachmentSection(
                            kind,
                            localization,
                            model,
                            onDelete,
                            onPageSelect,
                            attachmentStore,
                            enabledState,
                            colorState,
                            alphaState,
                            pageState,
                            expandedState,
                            attachmentsState,
                        )()
                    }
                    // Because the sheet sits inside the key block, its remembered objects are
                    // discarded and rebuilt when the page key changes.
                    if (showSheet) {
                        val hrv1: List<String> = listOf(
                            stringResource(2131889862),
                            stringResource(2131889799),
                        )
                        // Reused across recompositions until appState, onCancel or onConfirm
                        // changes.
                        val hrv2 = remember(appState, onCancel, onConfirm) {
                            UiCallbackLambda(appState, onCancel, onConfirm, 6)
                        }
                        // Dismissal is routed through CallbackAction to onDelete, the same
                        // callback the section receives as onSelect.
                        ActionSheet(
                            actions = hrv1,
                            sheetManager = hrv2,
                            onDismiss = remember(onDelete) { CallbackAction(24, onDelete) },
                        )
                    }
                }
            }
        }
    }
}
