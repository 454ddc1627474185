package app.calendar2

import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class CalendarUiState(
    // Depending on the scenario:
    // 1. if NOT selectedStartDate AND NOT selectedEndDate => No selection
    // 2. if selectedEndDate=null => Only one day tapped
    // 3. if selectedStartDate AND selectedEndDate => Range selection
    val selectedStartDate: LocalDate?,
    val selectedEndDate: LocalDate?,
    val animateDirection: AnimateDirection?
) {
    /**
     * True for the start day, or any day within start..end inclusive. With no end, only the start
     * matches.
     */
    fun isSelected(date: LocalDate): Boolean {
        val selectedStartDate = selectedStartDate
            ?: return false

        if (selectedStartDate == date)
            return true

        val selectedEndDate = selectedEndDate
            ?: return false

        return !(date.isBefore(selectedStartDate) || date.isAfter(selectedEndDate))
    }

    companion object {
        private val formatter = DateTimeFormatter.ofPattern("MMM dd")
    }
}
