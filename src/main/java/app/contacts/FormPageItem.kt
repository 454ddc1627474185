/*
 * Provides two lazy-list item composables for form pages. One draws a single editable text field;
 * the other draws a page's sections, then its links, then its attachments. Callback objects built
 * from lambdas or scopes are remembered, so recomposition passes the same instance to the editors.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.car.DispatchingAction
import app.form.ui.TextChangeHandler
import app.form.ui.renderAttachments
import app.form.ui.renderLinks
import app.form.ui.renderSections
import app.input.Callback
import app.text.FieldState
import app.ui.form.FieldEditors
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.model.FormSpecPage
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.FormPageTextItem(
    enabled: Boolean,
    label: String,
    variant: String,
    scope: FieldState,
    onChange: (String) -> Unit,
    modifier: Callback,
    scope2: CoroutineScope,
    scope3: LazyListState
) {
    // Keyed on scope2 and scope3 only, so the same DispatchingAction is reused until the coroutine
    // scope or list state changes.
    val onLinkChange = remember(scope2, scope3) { DispatchingAction(scope2, 5, scope3) }
    // The label is used as a format string with variant as its argument: "Enter %s" with "email"
    // gives "Enter email". The enabled flag is passed twice.
    FieldEditors.editTextField(
        FieldEditors.defaultConfig,
        enabled,
        variant,
        scope,
        onChange,
        String.format(label, variant),
        modifier,
        onLinkChange,
        enabled,
    )
}

@Composable
fun LazyItemScope.FormPageSectionItem(
    value: LocalizationManager,
    scope: Boolean,
    scope2: FormSpecPage,
    onSave: (String) -> Unit,
    onLinkChange: (String) -> Unit,
    onAttachmentClick: @Composable() ((LazyItemScope.() -> Unit))?,
    const: List<FormSpecAttachment>,
    label: (FormSpecAttachment) -> Unit
) {
    renderSections(
        value,
        scope,
        scope2,
        onSave,
        onAttachmentClick
    )
    renderLinks(
        value,
        scope2.links,
        remember(onSave, onLinkChange) { TextChangeHandler(onSave, onLinkChange, 0) }
    )
    renderAttachments(
        const,
        label
    )

}
