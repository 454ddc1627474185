/*
 * Holds one month's week rows and an optional day-of-month cutoff.
 */
package app.calendar2

import java.time.YearMonth

data class Month(
    val yearMonth: YearMonth,
    val weeks: ArrayList<Week>,
    val disableDaysBeforeDay: Int?,
) {
}
