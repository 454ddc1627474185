package com.miridex.common.ui

import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Composable for a PIN input field with custom appearance and behavior.
 *
 * This composable displays a PIN input field that adapts to different states (e.g., error, PIN entered, focused).
 * It allows users to enter a four-digit PIN through a hidden text field. Tapping the box clears the PIN,
 * requests focus and shows the keyboard.
 *
 * @param pinLength Color passed to each individual digit box.
 * @param requestFocusImmediately If true, the keyboard will be shown and focus will be requested shortly after the PIN input appears.
 * @param isError If true, the PIN input box will display an error state.
 * @param onPinInput Callback that is invoked when all four digits are entered. It provides the individual digits of the PIN.
 * @param onPinCleared Callback that is invoked when the PIN is cleared, still incomplete, or restarted after an error.
 * @param enabled If true while [isError] is set, typing beyond a full PIN starts a new PIN with the last entered digit. Defaults to false.
 */
@Composable
fun PinInputBox(
	pinLength: Color,
	requestFocusImmediately: Boolean = false,
	isError: Boolean = false,
	onPinInput: (Int, Int, Int, Int) -> Unit,
	onPinCleared: () -> Unit = {},
	enabled: Boolean = false,
) {
	// Constants
	
	// The number of individual PIN input fields (digits)
	val pinDigits = 4

	// The current state of the PIN input, holding the entered digits and cursor position
	val pin = remember { mutableStateOf(TextFieldValue()) }

	// FocusRequester for managing the focus on the PIN input field
	val focusRequester = remember { FocusRequester() }

	// Keyboard controller for showing the keyboard when needed
	val keyboardController = LocalSoftwareKeyboardController.current

	// Regex to filter out non-digit characters from input
	val nonDigits = """[^0-9]""".toRegex()

	// Holds the current state of the PIN input field
	val pinValue = pin.value

	// State to track if the PIN input is focused on
	val isFocused = remember { mutableStateOf(false) }

	// Interaction source for the clickable area without an indication
	val interactionSource = remember { MutableInteractionSource() }

	/**
	 * Clears the PIN input, requests focus on the input field and shows the keyboard.
	 *
	 * @param pin The PIN state to reset.
	 */
	fun clearPinInput(pin: MutableState<TextFieldValue>) {
		// The PIN is reset and onPinCleared fires even when the PIN is already empty.
		pin.value = TextFieldValue(text = "")
		onPinCleared()
		// Tapping the boxes does not reach the zero-height text field, so focus and the keyboard
		// are requested here explicitly.
		focusRequester.requestFocus()
		keyboardController?.show()
	}

	// Keyboard options for number input
	val keyboardOptions = KeyboardOptions(
		keyboardType = KeyboardType.NumberPassword, // Numeric password keyboard
		imeAction = ImeAction.Done, // Done action button
	)

	/**
	 * Handles auto-focusing on the PIN input field if `requestFocusImmediately` is true.
	 * The keyboard is shown and focus is requested with a slight delay.
	 */
	LaunchedEffect(requestFocusImmediately) {
		// The effect reruns only when the flag changes. Switching it to false does not release
		// focus or hide the keyboard.
		if (requestFocusImmediately) {
			delay(100)  // Short delay before requesting focus
			focusRequester.requestFocus()  // Request focus on the PIN input field
			keyboardController?.show()  // Show the keyboard
		}
	}

	// Main layout for the PIN input box; tapping it clears the PIN
	Column(
		modifier = Modifier
			.clickable(interactionSource = interactionSource, indication = null) { clearPinInput(pin) }
			.padding(0.dp),
	) {

		// Row to align the individual digit boxes horizontally
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(0.dp),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Loop through each digit to render a separate input box
			repeat(pinDigits) { i ->
				// State of each input box (error, filled, focused, etc.)
				val state = when {
					// An error marks all four boxes and hides both the entered digits and the
					// cursor until the caller clears isError.
					isError -> BoxInputState.ERROR  // If error, set state to ERROR
					i < pinValue.text.length -> BoxInputState.PIN_ENTERED  // If PIN entered, set state to PIN_ENTERED
					// With four digits entered, no index equals the length, so no box shows the
					// cursor.
					i == pinValue.text.length && isFocused.value -> BoxInputState.CURSOR  // If cursor at current input, set state to CURSOR
					else -> BoxInputState.EMPTY  // Default to EMPTY if no input
				}

				// Invoke the SinglePinInput composable for each digit of the PIN
				SinglePinInput(
					inputState = state,
					shouldDimBoxes = isFocused.value,
					textColor = pinLength,
				)
			}
			
		}

		// Zero-height row holding the text field that receives the keyboard input
		Row(
			modifier = Modifier
				.height(0.dp)
				.padding(0.dp),
		) {
			// The field stays composed inside the zero-height row so it can still hold focus and
			// receive keyboard input while the boxes above display the state.
			TextField(
				value = pinValue,
				onValueChange = { value ->
					val digits = nonDigits.replace(value.text, "")
					if (digits.length <= pinDigits) {
						// Non-digits are stripped and the cursor is pinned to the end, so pasted
						// or mixed input keeps only its digits. If more than four digits remain
						// and the restart branch below does not apply, the value is left unchanged
						// and the extra input is dropped.
						pin.value = TextFieldValue(text = digits, selection = TextRange(digits.length))
						if (digits.length == pinDigits) {
							// Every character is 0-9 after filtering, so each one-character chunk
							// converts without error, e.g. "0427" gives 0, 4, 2, 7.
							val pinNumbers = digits.chunked(1).map { it.toInt() }
							onPinInput(pinNumbers[0], pinNumbers[1], pinNumbers[2], pinNumbers[3])
						} else {
							// This runs on every edit that leaves fewer than four digits,
							// including deletions and an empty field, not only on an explicit
							// clear.
							onPinCleared()
						}
					} else if (enabled && isError) {
						// Start a new PIN with the last entered digit
						pin.value = TextFieldValue(text = digits.last().toString(), selection = TextRange(1))
						// This is reached only when the filtered text exceeds four digits, e.g.
						// "12345" restarts as "5". The callback reports the shortened PIN.
						onPinCleared()
					}
				},
				modifier = Modifier
					.width(10.dp)
					.height(10.dp)
					.focusRequester(focusRequester)
					.onFocusChanged { isFocused.value = it.isFocused },
				keyboardOptions = keyboardOptions,
				colors = TextFieldDefaults.textFieldColors(
					backgroundColor = Color.Transparent,
					focusedIndicatorColor = Color.Transparent,
					unfocusedIndicatorColor = Color.Transparent,
				),
			)
		}
		
	}
	
}

@Preview(name = "Light-PinInputBox", showBackground = true)
@Composable
fun PreviewPinInputBoxLight() {
	CompanionLightTheme {
		PinInputBox(
			pinLength = Color.Black,
			onPinInput = { _, _, _, _ -> },
		)
	}
}

@Preview(name = "Night-PinInputBox", showBackground = true)
@Composable
fun PreviewPinInputBoxDark() {
	CompanionDarkTheme {
		PinInputBox(
			pinLength = Color.White,
			onPinInput = { _, _, _, _ -> },
		)
	}
}
