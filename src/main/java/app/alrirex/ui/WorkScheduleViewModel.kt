package app.alrirex.ui

import app.sync4.WorkScheduleSyncManager
import com.miridex.graphql.model.WorkHours
import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.TimeZone

/**
 * ViewModel for managing work schedule data
 * Handles work hours, scheduling state, and data loading
 */
class WorkScheduleViewModel(val repository: WorkScheduleSyncManager) : KoinComponent {
    
    
    /**
     * Schedule updates collected by observeWorkSchedule run on this IO scope, so applySchedule is
     * called off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    
    // Loading state
    val loadingState = MutableStateFlow(LoadingState.LOADING)
    val loadingFlow = loadingState
    
    // Work schedule data
    private val scheduleState = MutableStateFlow(WorkSchedule.defaultSchedule())
    val scheduleFlow = scheduleState
    
    // Schedule enabled state
    val enabledState = MutableStateFlow(false)
    val enabledFlow = enabledState
    
    // Weekly reminders state
    val remindersState = MutableStateFlow(false)
    val remindersFlow = remindersState
    
    // Work hours for each day
    val workHoursState = MutableStateFlow(emptyList<WorkHours>())
    val workHoursFlow = workHoursState
    
    // User's timezone identifier
    val timeZoneId: String = TimeZone.getDefault().id
    
    /**
     * Observe work schedule changes from the API
     */
    fun observeWorkSchedule() {
        log()
        // Start observing schedule changes
        repository.graphqlApi.getWorkSchedule()
            .onEach { updatedSchedule ->
                applySchedule(WorkSchedule.fromGQLObject(updatedSchedule as com.miridex.graphql.UserWorkScheduleQuery.UserWorkScheduleV2?))
                loadingState.value = LoadingState.CURRENT
            }
            .catch { 
                // After an upstream error the collection ends, so later schedule changes are not
                // applied until observeWorkSchedule is called again.
                log(it.message)
            }
            .launchIn(scope)
    }
    
    /**
     * Replace a shift at the specified index
     */
    fun replaceShift(index: Int, newShift: WorkHours) {
        // An index outside the list matches no element, so the list is unchanged but the state
        // still becomes DIRTY.
        val updatedShifts = workHoursState.value.mapIndexed { shiftIndex, shift ->
            if (shiftIndex == index) newShift else shift
        }
        workHoursState.value = updatedShifts
        // applySchedule never resets this, so DIRTY stays until something else sets the loading
        // state.
        loadingState.value = LoadingState.DIRTY
    }
    
    /**
     * Apply new schedule data to all state flows
     */
    fun applySchedule(schedule: WorkSchedule) {
        log(schedule.toString())
        scheduleState.value = schedule
        enabledState.value = schedule.enabled
        remindersState.value = schedule.weeklyReminders
        // This replaces the whole list and drops any shifts edited through replaceShift.
        workHoursState.value = schedule.workHours
    }

    /** The schedule's own switch was turned on or off. */
    fun onScheduleChanged(enabled: Boolean) {
        enabledState.value = enabled
        loadingState.value = LoadingState.DIRTY
    }

    fun onWorkHoursChanged(index: Int, hours: WorkHours) = replaceShift(index, hours)

    fun onRemindersChanged(weeklyReminders: Boolean) {
        remindersState.value = weeklyReminders
        loadingState.value = LoadingState.DIRTY
    }

    /** The picked time ("HH:mm", [minutes] after midnight) set as the start or end of the shift [change] names. */
    fun onShiftTimePicked(change: app.shift.ui.ShiftChange, minutes: Int): WorkHours {
        val time = String.format(java.util.Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60)
        val hours = if (change.isStartTime) change.hour.copy(startTime = time) else change.hour.copy(endTime = time)
        replaceShift(change.index, hours)
        return hours
    }

    /** Sends the edited schedule; the state is SAVING until the update returns. */
    fun save() {
        loadingState.value = LoadingState.SAVING
        scope.launch {
            try {
                buildWorkSchedule()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e.message)
                loadingState.value = LoadingState.DIRTY
            }
        }
    }
}
