/*
 * Identifies one week row by its index within a given month.
 */
package app.calendar2

import java.time.YearMonth

data class Week(
    val number: Int,
    val yearMonth: YearMonth
) {
}
