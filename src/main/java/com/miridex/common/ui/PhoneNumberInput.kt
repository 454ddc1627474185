/*
 * Shows a country button with a dropdown of every region in countryCodeToNumber beside a
 * single-line phone field, and reports both through one callback. The country is never held here:
 * it comes from the countryCode argument, so a pick only takes effect when the caller passes the
 * new code back in. The typed number lives in local state, so a country pick reports the current
 * text and an edit reports the new text with the current country.
 */
package com.miridex.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.countryCodeToNumber

/**
 * A country picker beside a phone number field. Every change reports the number (digits only) and
 * the country, as its dialling number and its alpha-2 code, through [onInputsChanged].
 */
@Composable
fun PhoneNumberInput(
    requestFocusImmediately: Boolean,
    focusRequester: FocusRequester,
    phoneNumber: String,
    countryCode: String,
    onInputsChanged: (phoneNumber: String, countryCodeNumber: String, countryCodeAlpha: String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val (countryMenuShown, setCountryMenuShown) = remember { mutableStateOf(false) }
    // Seeded once with the cursor at the end; remember has no key, so a later phoneNumber argument
    // does not replace what was typed.
    val (number, setNumber) = remember { mutableStateOf(TextFieldValue(phoneNumber, TextRange(phoneNumber.length))) }
    val nonDigits = remember { Regex("[^0-9]") }
    // A code missing from the map gives an empty dialling number, so the button then shows the
    // code followed by a bare "+".
    val countryNumber = countryCodeToNumber[countryCode].orEmpty()

    // Runs on first composition and again whenever the flag changes; only a true value requests
    // focus and shows the keyboard.
    LaunchedEffect(requestFocusImmediately) {
        if (requestFocusImmediately) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        Box {
            TextButton(onClick = { setCountryMenuShown(true) }) {
                Text("$countryCode +$countryNumber")
            }
            DropdownMenu(expanded = countryMenuShown, onDismissRequest = { setCountryMenuShown(false) }) {
                // Items follow the map's order, which is alphabetical by alpha-2 code.
                countryCodeToNumber.forEach { (alpha, dial) ->
                    DropdownMenuItem(onClick = {
                        setCountryMenuShown(false)
                        onInputsChanged(number.text, dial, alpha)
                    }) {
                        Text("$alpha +$dial")
                    }
                }
            }
        }
        // The value passed through makeSingleLine and the nonDigits filter is both stored and
        // reported, so the field shows the same text the caller receives.
        TextField(
            value = number,
            onValueChange = { value ->
                val digits = value.makeSingleLine().filter(nonDigits)
                setNumber(digits)
                onInputsChanged(digits.text, countryNumber, countryCode)
            },
            modifier = Modifier.focusRequester(focusRequester),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
    }
}
