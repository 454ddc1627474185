/*
 * Lays out the phone entry screen as a stateless composable. The caller supplies the current
 * number and country code, receives edits through onInputsChanged, and decides whether continue is
 * enabled or shows progress. Everything sits in one centered column: a bold title, the shared
 * PhoneNumberInput, a fixed-height slot for an optional error message, and the continue button.
 * Tapping empty space in the column hides the software keyboard.
 */
package app.onboarding.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.StringResources
import com.miridex.common.ui.PhoneNumberInput
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneEntryContent(
    phoneNumber: String,
    countryCode: String,
    onInputsChanged: (phoneNumber: String, countryCodeNumber: String, countryCodeAlpha: String) -> Unit,
    canContinue: Boolean,
    showProgress: Boolean,
    onContinueClick: () -> Unit,
    onLogoutClick: () -> Unit,
    unsupportedMessage: String?
) {
    // Remembered so the same FocusRequester survives recomposition and stays attached to the phone
    // number input.
    val phoneNumberFocusRequester by remember { mutableStateOf(FocusRequester()) }

    // A remembered interaction source with no indication lets the whole column take taps without
    // drawing a ripple over the screen.
    val interactionSource = remember { MutableInteractionSource() }

    // This can be null when no keyboard controller is available, which is why it is hidden through
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            // Tapping outside the input hides the keyboard
            .clickable(interactionSource = interactionSource, indication = null) {
                keyboardController?.hide()
            }
    ) {
        Text(
            text = StringResources.get(R.string.phone_number_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The leading true and the focus requester are passed positionally; edits to the number or
        // the country flow straight back to the caller through onInputsChanged.
        PhoneNumberInput(
            true,
            phoneNumberFocusRequester,
            phoneNumber,
            countryCode,
            onInputsChanged
        )

        // The 40 dp box stays even when there is no message, so showing or hiding the error does
        // not shift the button.
        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            // A null message leaves the slot empty; any non-null text, even an empty one, is drawn
            // in the error color.
            if (unsupportedMessage != null) {
                Text(
                    text = AnnotatedString(unsupportedMessage),
                    color = MaterialTheme.colors.error,
                    fontSize = TextSizes.run { textSizeSmall() },
                    fontWeight = FontWeight.Bold,
                    fontFamily = TextStyles.run { fontSansSerif },
                    textAlign = TextAlign.Center
                )
            }
        }

        // Disabled while canContinue is false; the disabled colors keep onPrimary content on a
        // half-transparent primary background.
        Button(
            onClick = onContinueClick,
            enabled = canContinue,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .semantics { testTagsAsResourceId = true },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary,
                disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                disabledContentColor = MaterialTheme.colors.onPrimary
            ),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Swaps the label for a spinner while showProgress is true.
            PhoneEntryButtonContent(showProgress)
        }
    }
}
