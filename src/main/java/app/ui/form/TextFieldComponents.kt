/*
 * Renders a single-line text field whose text and focus the caller controls. Edits and focus
 * changes go back out through callbacks, and the caller's FocusRequester is attached so it can
 * move focus here. Each time the field becomes enabled, a coroutine requests focus and shows the
 * soft keyboard. Every keyboard action, including the advertised Next, calls the optional onDone.
 */
package app.ui.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles
import kotlinx.coroutines.launch

/**
 * The field keeps no text of its own, so the caller must pass each value from onFieldChange back
 * in as textField, or typing will not appear.
 */
@Composable
fun focusableTextField(textField: TextFieldValue,
                       onFieldChange: (TextFieldValue) -> Unit,
                       onFocusChange: (FocusState) -> Unit,
                       enabled: Boolean,
                       focusRequester: FocusRequester,
                       onDone: (() -> Unit)?) {

    val scrollState = rememberScrollState()
    // The same handler is used for every IME action
    val onKeyboardAction: KeyboardActionScope.() -> Unit = { onDone?.invoke() }
    val scope = rememberCoroutineScope()
    // The controller can be null, and the safe call below then just skips showing the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Moves focus to the field and opens the keyboard whenever it becomes enabled
    DisposableEffect(enabled) {
        // The effect reruns only when enabled changes, so focus is taken on each switch to true,
        // not on every recomposition; switching to false does nothing.
        if (enabled) {
            scope.launch {
                // Focus is requested before the keyboard is shown, so the keyboard opens for this
                // field.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
        // There is nothing to undo, but DisposableEffect requires an onDispose block.
        onDispose { }
    }

    Column {
        // widthIn keeps the field at least 200 dp wide even when the text is empty.
        BasicTextField(
            value = textField,
            onValueChange = { onFieldChange(it) },
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { onFocusChange(it) }
                .verticalScroll(scrollState)
                .widthIn(min = 200.dp),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onDone = onKeyboardAction,
                onGo = onKeyboardAction,
                onNext = onKeyboardAction,
                onPrevious = onKeyboardAction,
                onSearch = onKeyboardAction,
                onSend = onKeyboardAction
            ),
            textStyle = TextStyles.textListItemNormal(),
            singleLine = true,
        )
    }
}
