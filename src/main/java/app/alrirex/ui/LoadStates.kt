package app.alrirex.ui

import logging.AppLogger

/**
 * Where the vacation screen stands: nothing loaded yet, loading, showing the saved vacation,
 * edited in the calendar and not saved, saving, or failed.
 */
enum class VacationLoadState { NONE, LOADING, CURRENT, DIRTY, SAVING, ERROR }

typealias VacationState = VacationLoadState

/** Where the work-schedule screen stands: loading, edited and not saved, showing the saved schedule, or saving. */
enum class WorkScheduleLoadState { LOADING, DIRTY, CURRENT, SAVING }

typealias LoadingState = WorkScheduleLoadState

/** The work-schedule view model's debug log. */
fun log(message: String? = null) = AppLogger.d(message)
