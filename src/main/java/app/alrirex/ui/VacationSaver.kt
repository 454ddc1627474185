package app.alrirex.ui

import com.miridex.graphql.model.Vacation
import datetime.DateValue
import datetime.fromEpochMillis
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Saves vacation dates to the ViewModel and triggers API sync
 */
class VacationSaver(private val viewModel: VacationViewModel) {

    /**
     * Save vacation dates and sync with backend
     */
    fun save() {
        // Update loading state
        viewModel.stateFlow.value = VacationState.SAVING

        // Calculate end date (add 23:59:59.999 to end date)
        val endDateTime = Date.from(
            viewModel.endDate.value!!.toInstant().plus(1, ChronoUnit.DAYS)
                .minus(1, ChronoUnit.MILLIS)
        )

        // Create date values for API
        val startDateValue = DateValue.fromEpochMillis(viewModel.startDate.value!!.time)
        // The end date is pushed to the last millisecond of its day. For example, an end date of
        // 00:00 becomes 23:59:59.999 the same day.
        val endDateValue = DateValue.fromEpochMillis(endDateTime.time)

        // Get timezone
        val timezone = TimeZone.getDefault().id

        // Reusing an existing uuid means repeated saves send the same identifier.
        val vacationFlow = viewModel.vacationFlow.value

        // Generate or reuse UUID
        val uuid = vacationFlow?.uuid ?: UUID.randomUUID().toString()

        val vacation = Vacation(uuid, startDateValue, endDateValue, timezone)
        // The local flow is updated before the request, so the new dates show even if the API call
        // fails.
        viewModel.vacationFlow.value = vacation

        // Save to backend
        viewModel.scope.launch {
            viewModel.saveVacation(vacation)
        }
    }
}
