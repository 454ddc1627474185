/*
 * Draws the code-entry step of phone onboarding as one stateless composable. The caller owns the
 * code string, the error text and every flag, and gets each user action back through a callback.
 * On entering composition, an effect focuses the code field and opens the keyboard. Tapping the
 * background or the keyboard's done action hides the keyboard again. Below the field sit an
 * optional red invalid-code hint, a fixed-height slot for errorMessage, the continue button (which
 * swaps its label for a spinner while showLogout is true) and the resend text button.
 */
@file:JvmName("VerificationContent")

package app.onboarding.phone

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import kotlinx.coroutines.launch

/**
 * Display the verification screen.
 *
 * @param verificationCode Current verification code input
 * @param onVerificationCodeChanged Callback when code changes
 * @param errorMessage Error message to display, or null if none
 * @param showLogo Whether the code field is marked as erroneous and the error hint is shown
 * @param continueEnabled Whether the continue button is enabled
 * @param onContinueClick Callback when continue is clicked
 * @param resendEnabled Whether the resend button is enabled
 * @param onResendClick Callback when resend is clicked
 * @param onLogoutClick Logout callback; not used by this content
 * @param showLogout Whether the continue button shows a progress indicator instead of its text
 */
@Composable
fun verificationScreen(
    verificationCode: String,
    onVerificationCodeChanged: (String) -> Unit,
    errorMessage: String?,
    showLogo: Boolean,
    continueEnabled: Boolean,
    onContinueClick: () -> Unit,
    resendEnabled: Boolean,
    onResendClick: () -> Unit,
    onLogoutClick: () -> Unit,
    showLogout: Boolean,
) {
    val contentColor = MaterialTheme.colors.onPrimary
    val backgroundColor = MaterialTheme.colors.primary
    // A disabled button keeps the enabled content colour and only halves the background alpha, so
    // a fully opaque primary becomes 50% opaque.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = backgroundColor.copy(alpha = 0.5f),
        disabledContentColor = contentColor,
    )
    // Remembered so the same requester survives recomposition. It is attached to the text field
    // through the focusRequester modifier, which the launched effect relies on.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The controller can be null, and in that case the done action does nothing.
    val hideKeyboard: KeyboardActionScope.() -> Unit = { keyboardController?.hide() }
    // Paired with indication = null below, so the whole column is clickable without drawing a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()

    // Focus the code field and open the keyboard once shown
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so this runs once when the screen enters composition and
        // not on recomposition. The work runs in this composable's coroutine scope, which is
        // cancelled when it leaves composition.
        coroutineScope.launch {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        // Nothing needs cleaning up, but DisposableEffect requires an onDispose block.
        onDispose { }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            // Tapping outside the field hides the keyboard
            .clickable(interactionSource = interactionSource, indication = null) {
                // This only hides the keyboard. Focus is not cleared from the field.
                keyboardController?.hide()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.phone_code_title),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(32.dp))

        // A controlled field: it shows verificationCode as given, and each keystroke goes to
        // onVerificationCodeChanged, so typed text appears only if the caller passes the new value
        // back.
        OutlinedTextField(
            value = verificationCode,
            onValueChange = onVerificationCodeChanged,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            label = { Text(text = "Verification code") },
            isError = showLogo,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = hideKeyboard),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(),
        )

        // Error hint
        if (showLogo) {
            // Shown only while showLogo is true, the same flag that sets isError on the field, so
            // the hint and the error outline appear together.
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.phone_code_invalid),
                    style = LocalTextStyle.current.copy(color = Color.Red),
                )
                // A colour filter tints the image red to match the hint text beside it.
                Image(
                    painter = painterResource(R.drawable.lock_image),
                    contentDescription = "",
                    modifier = Modifier.height(24.dp),
                    colorFilter = ColorFilter.tint(Color.Red),
                )
            }
        }

        // Error Message
        Box(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The surrounding Box always takes 40dp, so the buttons below stay in place whether or
            // not an error message is shown.
            if (errorMessage != null) {
                Text(
                    text = AnnotatedString(errorMessage),
                    color = MaterialTheme.colors.error,
                    fontSize = TextSizes.textSizeSmall(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = TextStyles.fontSansSerif,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Continue Button
        Button(
            onClick = onContinueClick,
            modifier = Modifier.fillMaxWidth().height(64.dp),
            enabled = continueEnabled,
            shape = RoundedCornerShape(16.dp),
            colors = buttonColors,
        ) {
            // While showLogout is true, a 24dp spinner in the content colour replaces the label.
            // Whether the button can be clicked still depends only on continueEnabled.
            if (showLogout) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor)
            } else {
                // Passes this RowScope as the explicit receiver argument, because content is
                // stored as an extension-lambda value.
                ButtonContent.content(this)
            }
        }

        // This 32dp gap sits above the resend button, whose enabled state and click handler come
        // straight from the caller. ResendButtonText supplies its label.
        Spacer(Modifier.height(32.dp))

        // Resend Button
        TextButton(
            onClick = onResendClick,
            enabled = resendEnabled,
            content = ResendButtonText.content,
        )
    }
}
