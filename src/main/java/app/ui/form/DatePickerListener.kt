/*
 * Adapts the picker dialog's date-set callback to a LocalDate consumer; LocalDate.of throws if the
 * three values form no valid date.
 */
package app.ui.form

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.time.LocalDate

class DatePickerListener(
    private val onDateChange: (LocalDate) -> Unit
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The dialog reports months starting at 0.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        onDateChange(date)
    }
}
