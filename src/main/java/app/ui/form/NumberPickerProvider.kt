package app.ui.form

import android.content.Context
import android.widget.NumberPicker

// View factory that always hands back the same, already created picker
class NumberPickerProvider(val picker: NumberPicker, val color: Int) : (Context) -> NumberPicker {

    /**
     * The context is not used; every call returns the picker given to the constructor.
     */
    override fun invoke(context: Context): NumberPicker = when (color) {
        0 -> picker
        1 -> picker
        2 -> picker
        else -> picker
    }

}
