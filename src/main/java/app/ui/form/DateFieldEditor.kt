/*
 * Shows a labelled date row that is either read-only or opens a platform date picker. In edit mode
 * a tap seeds DatePickerDialog with the current date, or today if there is none, and
 * DatePickerListener turns the picked day back into a LocalDate for onFieldChange. The row only
 * ever displays the date parameter, so a picked value appears once the caller recomposes with it.
 */
package app.ui.form

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.drawIndicatorLine
import com.miridex.common.ui.theming.TextStyles
import com.miridex.common.utils.toString
import java.time.LocalDate
import java.time.format.FormatStyle
import androidx.compose.material.MaterialTheme

/**
 * context must be non-null whenever date is non-null, because both branches format the date with
 * context!!. A null date shows an empty string without touching context.
 */
@Composable
fun editDateField(
    context: Context?,
    isEditing: Boolean,
    title: String,
    date: LocalDate?,
    onFieldChange: (LocalDate) -> Unit,
    hint: String?
) {

    Column {
        // Title and value sit side by side in this row, with a surface background, a 0.2 dp line
        // from drawIndicatorLine, a 28 dp minimum height and 16 dp vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RectangleShape)
                .drawIndicatorLine(0.2.dp, MaterialTheme.colors.onSurface)
                .defaultMinSize(minHeight = 28.dp)
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            fieldTitle(title)
            Spacer(modifier = Modifier.height(1.dp))

            if (isEditing) {
                // Tapping the row opens a date picker that reports the chosen date.
                Row(
                    modifier = Modifier.clickable {
                        val initialDate = date ?: LocalDate.now()
                        // Months are passed zero-based, so a date in March (monthValue 3) opens
                        // the picker on month 2, and DatePickerListener adds the 1 back.
                        DatePickerDialog(
                            context,
                            DatePickerListener(onFieldChange),
                            initialDate.year,
                            initialDate.monthValue - 1,
                            initialDate.dayOfMonth
                        ).show()
                    }
                ) {
                    Text(
                        text = date?.toString(context!!, dateStyle = FormatStyle.SHORT) ?: "",
                        style = TextStyles.textListItemNormal()
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                    // Fills the width left after the text and spacer and pushes the calendar icon
                    // to its end, 16 dp from the edge.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.calendar),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                        )
                    }
                }

            } else {
                // hint is used only in this read-only branch; the editing branch shows an empty
                // string for a null date.
                Box(modifier = Modifier.fillMaxWidth()) {
                    fieldValueText(date?.toString(context!!, dateStyle = FormatStyle.SHORT) ?: "", hint)
                }
            }
        }
    }
}
