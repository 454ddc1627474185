/*
 * Compose form fields that keep their own edit state and report it upward as strings. formItem
 * picks a field by its integer type and renders nothing for any other value. checkboxField stores
 * the checked and unchecked values as text and reports every change, including its starting value,
 * through onChange. textAreaField is seeded from initialValue, reports each keystroke, and hands
 * its FocusRequester to onFocusRequested when focused. The checkbox paths pass null to
 * onFocusRequested instead.
 */
package app.common

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.FormItemType

@Composable
fun checkboxField(enabled: Boolean, initialValue: String?, key: String, label: String, onFocusRequested: (Any?) -> Unit, onChange: (String) -> Unit) {

   // remember has no key, so initialValue is read only on first composition and later changes to
   // it are ignored; null is stored as an empty string. Any stored text not equal to the CHECKED
   // value shows as unchecked.
   val value = remember { mutableStateOf(initialValue ?: "") }
    val checked = (value.value) == CheckboxValues.CHECKED.value
    val interactionSource = remember { MutableInteractionSource() }
    // Only the label uses this fade; the Checkbox greys itself through its disabled colors below.
    val alpha = if (enabled) 1f else 0.5f

    // Report every value change to the caller
    LaunchedEffect(value.value) {
        // A LaunchedEffect also runs when it first enters composition, so the caller receives the
        // initial value at once, not only after the user toggles.
        onChange(value.value)
    }

    // The state above this key is outside it, so a new key recreates the Row's content but keeps
    // the stored value.
    key(key) {
        Row(
            modifier = Modifier.fillMaxWidth().height(34.dp).padding(start = 12.dp, end = 16.dp)
                .clickable(interactionSource = interactionSource, indication = null, enabled = enabled) {
                    // Toggles from the checked value read at this composition; the shared
                    // interactionSource and null indication give the whole row press handling
                    // without its own ripple.
                    value.value = if (checked) CheckboxValues.UNCHECKED.value else CheckboxValues.CHECKED.value
                    onFocusRequested(null)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            Checkbox(
                checked = checked,
                onCheckedChange = { isChecked ->
                    value.value = if (isChecked) CheckboxValues.CHECKED.value else CheckboxValues.UNCHECKED.value
                    onFocusRequested(null)
                },
                enabled = enabled,
                interactionSource = interactionSource,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primary,
                    uncheckedColor = MaterialTheme.colors.primary,
                    checkmarkColor = MaterialTheme.colors.onPrimary,
                    disabledColor = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled),
                    disabledIndeterminateColor = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled)
                )
            )

            Text(
                text = AnnotatedString(label),
                modifier = Modifier.alpha(alpha),
                style = TextStyle(color = MaterialTheme.colors.primary, fontSize = 15.sp)
            )
        }
    }
}

@Composable
fun formItem(enabled: Boolean, type: Int, initialValue: String, key: String, label: String,
             description: String, onFocusRequested: (Any?) -> Unit, onChange: (String) -> Unit) {
    // With no else branch, an unrecognised type draws nothing and never calls onChange.
    when(type)   {
         FormItemType.TEXTAREA.value -> textAreaField(enabled, initialValue, key, label, description, onFocusRequested, onChange)
         FormItemType.CHECKBOX.value -> checkboxField(enabled, initialValue, key, label, onFocusRequested, onChange)
        // The page disabler is built from checkboxField but is always enabled, whatever the caller
        // passes.
        FormItemType.PAGE_DISABLER.value -> checkboxField(true, initialValue, key, label, onFocusRequested, onChange)

    }
}

@Composable
fun textAreaField(
    enabled: Boolean, initialValue: String, key: String, label: String,
    description: String, onFocusRequested: (Any?) -> Unit, onChange: (String) -> Unit
) {
    // The FocusRequester is kept in remembered state so the same instance is reused across
    // recompositions and can be handed to the caller on focus.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }.value
    val primaryColor = MaterialTheme.colors.primary
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        cursorColor = primaryColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        placeholderColor = primaryColor.copy(alpha = 0.5f)
    )
    // Starts empty; the effect below fills it after the first composition.
    val input = remember { mutableStateOf(TextFieldValue()) }


    val alpha = if (enabled) 1f else 0.5f

    // Re-runs whenever initialValue changes and overwrites the text, dropping local edits that
    // have not come back through initialValue; unlike the checkbox, this does not call onChange.
    LaunchedEffect(initialValue) {
        input.value = TextFieldValue(initialValue)
    }

    key(key) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp )) {

        // An empty label is omitted entirely rather than leaving a blank line.
        if (label.isNotEmpty()) {
          Text(
        text = AnnotatedString(label),
        modifier = Modifier.alpha(alpha).padding(start = 14.dp, top = 6.dp, end = 16.dp),
        style = TextStyle(color = MaterialTheme.colors.primary, fontSize = 15.sp)

            )
        }


        Row(modifier = Modifier.fillMaxWidth()
            .padding(start = 12.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)) {

            Column(modifier = Modifier.fillMaxWidth().padding(2.dp)
                .border(1.dp, primaryColor.copy(alpha = 0.3f), RoundedCornerShape(6.dp))) {

                // The TextField gets the plain String overload, so the selection held in input is
                // not used; text beyond the fixed 100 dp height and five lines scrolls inside the
                // field.
                TextField(
                    value  = input.value.text,
                    onValueChange = { input.value = TextFieldValue(it)
                                    onChange(it) },
                    modifier = Modifier.fillMaxWidth().height(100.dp).alpha(alpha)
                        .focusRequester(focusRequester)
                        .onFocusChanged { if (it.isFocused) onFocusRequested(focusRequester) },
                    textStyle = TextStyle(color = MaterialTheme.colors.primary, fontSize = 15.sp),
                    placeholder = { Text(description) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text
                    ),
                    singleLine = false,
                    maxLines = 5,
                    colors = colors

                )
            }
        }
    }
    }




}
