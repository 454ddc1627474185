package app.checklist.ui

import app.checklist.data.PreDriveCheckListRepository
import app.companion.MainNavigationHandler
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The pre-drive checklist's definitions, as DispatchLambda2 kind 19 fills SharedSettings.appSettings
 * (the two screens as factories, the form's view model and repository as singletons), with the
 * navigator as the view model's NavigationHolder.
 */
val checklistModule = module {
    factory { PreDriveCheckListFragment() }
    factory { PreDriveCheckListCompleteFragment() }
    single { ChecklistFormViewModel(get()) }
    single { PreDriveCheckListRepository(androidContext()) }
    single<NavigationHolder> { get<MainNavigationHandler>() }
}
