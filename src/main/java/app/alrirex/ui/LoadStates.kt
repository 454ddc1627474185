package app.alrirex.ui

import app.sync4.VacationSyncManager
import app.sync4.WorkScheduleSyncManager
import logging.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Where the vacation screen stands: nothing loaded yet, loading, showing the saved vacation,
 * edited in the calendar and not saved, saving, or failed.
 */
enum class VacationLoadState { NONE, LOADING, CURRENT, DIRTY, SAVING, ERROR }

typealias VacationState = VacationLoadState

/** Where the work-schedule screen stands: loading, edited and not saved, or showing the saved schedule. */
enum class WorkScheduleLoadState { LOADING, DIRTY, CURRENT }

typealias LoadingState = WorkScheduleLoadState

/** The work-schedule view model's debug log. */
fun log(message: String? = null) = AppLogger.d(message)

/**
 * Work schedule and vacation programming (the definitions ServiceModuleDefinitions 0-3 build):
 * the two view models and the sync managers that send their changes and queue the mutation workers.
 */
val alriRexModule = module {
    single { WorkScheduleViewModel(repository = get<WorkScheduleSyncManager>()) }
    single { VacationViewModel(repository = get<VacationSyncManager>()) }
    single { WorkScheduleSyncManager(context = androidContext(), graphqlApi = get()) }
    single { VacationSyncManager(context = androidContext(), graphqlApi = get()) }
}
