/*
 * Wraps the icon picker editor in ComposeLambda and keeps a remembered editing flag so it survives
 * recomposition. The flag and its setter go to the frame and the editor alike. Edits reach the
 * caller only through onFieldChange.
 */
package app.pin

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.input.FieldState
import app.pelvatia.ui.ComposeLambda
import app.ui.form.iconPickerField

// Field that keeps its own editing state and shows its editor inside the frame.
@Composable
fun EditableField(context: Context, editable: Boolean, title: String,
                  field: FieldState, onFieldChange: (FieldState) -> Unit,
                  placeholder: String?) {
    val (isEditing, setEditing) = remember { mutableStateOf(false) }
    ComposeLambda(isEditing, setEditing, editable, title, field, placeholder, null) {
        iconPickerField(context, field, onFieldChange, setEditing)
    }
}
