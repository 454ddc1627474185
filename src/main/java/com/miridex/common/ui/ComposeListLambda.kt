/*
 * Provides one function object whose body depends on the constructor used: a phone-number text
 * handler, a calendar list builder or an acknowledgements list builder. Each constructor stores
 * its arguments in the same generic fields and sets variant. invoke then casts those fields back
 * according to variant. The calendar body emits a header, a weekday row and the day items for each
 * month, then a closing spacer. The acknowledgements body emits one item per list entry.
 */
package com.miridex.common.ui

import app.settings.ui.AcknowledgementItemContent
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.calendar2.CalendarModel
import app.calendar2.CalendarUiState
import app.calendar2.Month
import calendarui.CalendarSingletons
import calendarui.DayItemContent
import app.car.ActionCallback
import callbacks.DayKeyLambda
import com.miridex.appsettings.AcknowledgementFragment
import app.ecall.ui.TimerOptionsContent
import keys.ItemKeyLambda
import types.ItemContentTypeLambda
import java.text.DateFormatSymbols
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.layout.fillMaxWidth

/** Phone input and lazy-list content bodies; [variant] selects the body that runs. */
class ComposeListLambda : (Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 (phone input), 1 (calendar) or 2 (acknowledgements).
     */
    val variant: Int
    /**
     * These fields mean different things per variant. For example, source is the Regex for 0, the
     * CalendarModel for 1 and the item list for 2. invoke must cast each field the same way its
     * constructor filled it, or it throws ClassCastException.
     */
    val source: Any?
    val callback: Any?
    val label: Any?
    val value: Any?
    val extra: Any?

    constructor(
        controller: Regex,
        onValueChange: (Any?) -> Any?,
        onAction: kotlin.Function3<Any?, Any?, Any?, Any?>,
        value: String,
        extra: String,
    ) {
        variant = 0
        source = controller
        callback = onValueChange
        label = onAction
        this.value = value
        this.extra = extra
    }

    /**
     * p1 is the new TextFieldValue for variant 0 and a LazyListScope for the others; any other
     * argument type fails at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val newValue = p1 as androidx.compose.ui.text.input.TextFieldValue
                val controller = source as Regex
                val onAction = label as kotlin.Function3<Any?, Any?, Any?, Any?>
                val value = this.value as String
                // Passes the stored regex, both callbacks and both strings along with the new
                // text, and returns whatever the handler returns.
                return handlePhoneNumberInput(
                    controller,
                    callback as (Any?) -> Any?,
                    onAction,
                    value,
                    extra as String,
                    newValue,
                )
            }
            1 -> {
                val scope = p1 as LazyListScope
                // Months are emitted in the model's order, and each adds exactly three entries:
                // header, weekday row, then the block of days.
                for (month in (source as CalendarModel).months) {
                    val state = extra as f0.c_2
                    val onAction = ActionCallback(27, state)
                    val locale = label as Locale
                    // Month values run 1 to 12, so subtracting one gives the array index; March
                    // (3) reads shortMonths[2].
                    val monthName = DateFormatSymbols(locale).shortMonths[month.yearMonth.month.value - 1]
                    val instant = Date().toInstant()
                    val shortWeekdays = DateFormatSymbols(locale).shortWeekdays
                    val weekdays = shortWeekdays.toMutableList()
                    // Weekday names starting on Monday, Sunday last
                    val mondayFirst = weekdays.slice(2 until weekdays.size).toMutableList()
                    mondayFirst.add(DateFormatSymbols(locale).shortWeekdays[1])
                    var date = instant.atZone(ZoneId.systemDefault()).toLocalDate()
                    val dayNames = HashMap<Int, String>()
                    // Seven consecutive days cover every weekday once, so all keys 0 to 6 are
                    // filled whatever today is. For example, a Wednesday (value 3) writes key 2
                    // with mondayFirst[2], which is the Wednesday name.
                    for (i in 0 until 7) {
                        dayNames[date.dayOfWeek.value - 1] = mondayFirst[date.dayOfWeek.value - 1]
                        date = date.plusDays(1L)
                    }
                    val yearMonth = month.yearMonth
                    // Compose lazy lists reject duplicate keys, so month name plus year plus a
                    // suffix keeps the header and weekday-row keys distinct as long as no month
                    // and year repeat.
                    val headerKey = yearMonth.month.name + yearMonth.year + "header"
                    val header = TimerOptionsContent(monthName, 2, month)
                    scope.item(
                        key = headerKey,
                        content = composableLambdaInstance(62056928, true, header)
                            as @Composable LazyItemScope.() -> Unit,
                    )
                    // This modifier is shared by the weekday row and every day item of the month.
                    val rowModifier = c_2.r(Modifier.fillMaxWidth(1.0f))
                    val daysKey = yearMonth.month.name + yearMonth.year + "daysOfWeek"
                    val daysOfWeek = TimerOptionsContent(rowModifier, 3, dayNames)
                    scope.item(
                        key = daysKey,
                        content = composableLambdaInstance(1257807895, true, daysOfWeek)
                            as @Composable LazyItemScope.() -> Unit,
                    )
                    val dayKey = DayKeyLambda(3, month)
                    val days = month.days
                    val size = days.size
                    val key = ItemKeyLambda(dayKey, 2, days)
                    val contentType = ItemContentTypeLambda(4, days)
                    val uiState = value as CalendarUiState
                    val onDayClick = callback as (Any?) -> Any?
                    val dayContent = DayItemContent(days, uiState, onAction, month, onDayClick, rowModifier)
                    val dayItem = composableLambdaInstance(-1091073711, true, dayContent)
                    // One lazy item per day with its own key and content type; a month with no
                    // days adds none.
                    scope.items(
                        size,
                        key as (Int) -> Any,
                        contentType as (Int) -> Any?,
                        dayItem as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
                // Added once, after all months, so it always ends the list.
                scope.item(key = "bottomSpacer", content = CalendarSingletons.bottomSpacer)
                return Unit
            }
            else -> {
                // Only variant 2 reaches this branch, since no constructor sets any other value.
                val scope = p1 as LazyListScope
                val list = source as List<*>
                val size = list.size
                val value = this.value as String
                val extra = this.extra as String
                val label = this.label as String
                val fragment = callback as AcknowledgementFragment
                val itemContent = AcknowledgementItemContent(fragment, value, extra, label, list)
                // No key is supplied, so these items are identified by their position in the list.
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(-1739864356, true, itemContent)
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                return Unit
            }
        }
    }

    constructor(
        fragment: AcknowledgementFragment,
        value: String,
        extra: String,
        label: String,
        items: List<*>,
    ) {
        // Fills the fields in the pairing that the default branch of invoke casts back.
        variant = 2
        source = items
        callback = fragment
        this.value = value
        this.extra = extra
        this.label = label
    }

    constructor(
        model: CalendarModel,
        locale: Locale,
        uiState: CalendarUiState,
        onDayClick: (Any?) -> Any?,
        state: f0.c_2,
    ) {
        // The locale goes into label and the UI state into value, matching the casts in the
        // calendar branch.
        variant = 1
        source = model
        label = locale
        value = uiState
        callback = onDayClick
        extra = state
    }
}
