package app.incognito

import app.alrirex.ui.VacationLoadState
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel
import app.sync4.VacationSyncManager
import app.sync4.WorkScheduleSyncManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The vacation screen's state as the calendar sets it when a day is picked (DIRTY). */
typealias EditState = VacationLoadState

/**
 * Work schedule and vacation programming, as the app start loads it (the definitions
 * ServiceModuleDefinitions 0-3 build): the two view models and the sync managers that send their changes and queue the mutation workers.
 */
val incognitoModule = module {
    single { WorkScheduleViewModel(repository = get<WorkScheduleSyncManager>()) }
    single { VacationViewModel(repository = get<VacationSyncManager>()) }
    single { WorkScheduleSyncManager(context = androidContext(), graphqlApi = get()) }
    single { VacationSyncManager(context = androidContext(), graphqlApi = get()) }
}
