/*
 * Draws a text field through the same editor as FormPageTextItem, but with false where that item
 * passes enabled. Its label is formatted with variant, and a null variant is written as "null".
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.text.FieldState
import app.ui.form.FieldEditors

@Composable
fun LazyItemScope.FormattedTextItem(
    variant: String?,
    scope: FieldState,
    onChange: (String) -> Unit,
    label: String,
) {
    FieldEditors.editTextField(
        FieldEditors.defaultConfig,
        false,
        variant,
        scope,
        onChange,
        String.format(label, variant),
    )

}
