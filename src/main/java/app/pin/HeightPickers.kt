/*
 * Provides two dialog pickers that edit a height text field with a pair of Android NumberPicker
 * wheels, one for feet and inches and one for metres and hundredths. Each picker parses the
 * current field text to preset its wheels and uses defaults when the text is blank. It then passes
 * labels, both pickers, the change callback and the show/hide setter to PickerContent inside a
 * Compose Dialog. The NumberPickers are created anew on every recomposition.
 */
package app.pin

import android.content.Context
import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import app.ui.form.PickerContent
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

@Composable
fun FeetInchesPicker(context: Context, field: TextFieldValue, onFieldChange: (String)->Unit, setShowPicker: (Boolean) -> Unit){
    val hFtStr: String = stringResource(R.string.height_format_ft)
    val hInchesStr: String = stringResource(R.string.height_format_inches)
    val closeButtonStr: String = stringResource(R.string.close)

    var height = field.text
    // These defaults, 5 ft 5 in, apply only when the field is blank.
    var feet = 5.0
    var inches = 5.0
    if (!height.isBlank()) {
        val tab_sections_arr: List<String> = height.split("'")
        feet = tab_sections_arr[0].toDouble()
        val inches_sections_arr: List<String> = tab_sections_arr[1].split("\"")
        inches = inches_sections_arr[0].toDouble()
    }

    var feetPicker = NumberPicker(context)
    feetPicker.minValue = 4
    feetPicker.maxValue = 6
    // toInt truncates, so a parsed 5.9 feet shows as 5.
    feetPicker.value = feet.toInt()
    // Blocking descendant focus keeps the picker's inner text field from taking focus, so values
    // are chosen by scrolling rather than typing.
    feetPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

    var inchesPicker = NumberPicker(context)
    inchesPicker.minValue = 0
    inchesPicker.maxValue = 11
    // roundToInt rounds to the nearest whole inch, with ties going up, so 7.5 becomes 8.
    inchesPicker.value = inches.roundToInt()
    inchesPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

    // Keyed on setShowPicker, so the same dismiss lambda is reused across recompositions until a
    // different setter is passed.
    val onDismissClick = remember(setShowPicker) { { setShowPicker(false) } }

    Dialog(onDismissRequest = onDismissClick) {
        PickerContent(hFtStr, hInchesStr, feetPicker, inchesPicker, onFieldChange, setShowPicker, closeButtonStr)
    }
}

@Composable
fun DecimalPicker(context: Context, field: TextFieldValue, onFieldChange: (String)->Unit, setShowPicker: (Boolean) -> Unit){
    val hMStr: String = stringResource(R.string.height_format_praefix_cm)
    val hDecStr: String = stringResource(R.string.height_format_decimal_separator)
    val closeButtonStr: String = stringResource(R.string.close)

    var height = field.text
    var meters = 1
    var decimals = 70
    if (!height.isBlank()) {
        // The US locale makes '.' the decimal separator, so "1.75" parses as 1.75 whatever the
        // device locale is.
        var decimal_height_value = NumberFormat.getInstance(Locale.US).parse(height)
        var h = decimal_height_value?.toDouble()!!
        // For 1.75, meters is 1 and decimals is round(175.0) - 100 = 75.
        meters = h.toInt()
        // Round the centimetre part so values such as 1.15 are not truncated to 14
        decimals = Math.round(h * 100).toInt() - meters * 100
    }

    var hPicker = NumberPicker(context)
    // A metre range of 1 to 2 and a hundredths range of 0 to 99 let the wheels express 1.00
    // through 2.99.
    hPicker.minValue = 1
    hPicker.maxValue = 2
    hPicker.value = meters.toInt()
    hPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

    var decPicker = NumberPicker(context)
    decPicker.minValue = 0
    decPicker.maxValue = 99
    decPicker.value = decimals
    decPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

    val onDismissClick = remember(setShowPicker) { { setShowPicker(false) } }

    Dialog(onDismissRequest = onDismissClick) {
        PickerContent(hMStr, hDecStr, hPicker, decPicker, onFieldChange, setShowPicker, closeButtonStr)
    }
}
