/*
 * Builds one object graph member per call for Koin: each instance holds a fixed index, and
 * invoking it with a scope creates the view model, fragment, sync manager or store mapped to that
 * index. Dependencies are pulled from the same scope, so several branches rely on others being
 * registered, such as index 0 needing the sync manager built by index 2, or index 23 needing the
 * module built by the fallback branch. Only the preferences branch uses the passed parameters.
 */
package app.alrirex.ui

import app.login.LoginViewModel
import app.onboarding.phone.CodeVerificationViewModel
import app.onboarding.phone.PhoneVerificationViewModel
import app.checklist.data.PreDriveCheckListRepository as ChecklistStore
import app.checklist.ui.ChecklistFormViewModel
import app.settings.ui.DependencyNameViewModel
import app.sync.GraphqlKoinModule
import app.sync.GraphqlKoinModuleAlt
import app.sync.TripSyncManager
import app.sync4.VacationSyncManager
import app.sync4.WorkScheduleSyncManager
import app.trip3.FleetsViewModel
import app.trip3.TripDetailViewModel
import app.trip3.TripViewModel
import app.trip3.TripsViewModel
import auth.AuthRepository
import com.miridex.appsettings.AppSettingsFragment
import com.miridex.common.ApplicationState
import com.miridex.common.permissions.PermissionsManagerImpl
import com.miridex.common.utils.CoroutineHelper
import com.miridex.graphql.GraphqlApi
import com.miridex.onboarding.ChoosePinFragment
import com.miridex.onboarding.VerifyPhoneFragment
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import com.miridex.preferences.createPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The index is fixed at construction, so one instance always yields the same kind of object and a
 * new one on each call.
 */
class ServiceModuleDefinitions(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
		// Any index not listed, including negative ones, falls to the last branch and builds a
		// GraphqlKoinModule.
		return when (index) {
			0 -> WorkScheduleViewModel(
				repository = scope.get<WorkScheduleSyncManager>(),
			)
			1 -> VacationViewModel(
				repository = scope.get<VacationSyncManager>(),
			)
			2 -> WorkScheduleSyncManager(
				context = scope.androidContext(),
				graphqlApi = scope.get<GraphqlApi>(),
			)
			3 -> VacationSyncManager(
				context = scope.androidContext(),
				graphqlApi = scope.get<GraphqlApi>(),
			)
			4 -> LoginViewModel()
			5 -> PhoneVerificationViewModel()
			6 -> CodeVerificationViewModel()
			7 -> ChoosePinFragment()
			8 -> VerifyPhoneFragment()
			9 -> PermissionsManagerImpl(
				context = scope.androidContext(),
			)
			10 -> PreDriveCheckListFragment()
			11 -> PreDriveCheckListCompleteFragment()
			// ChecklistStore is an alias of PreDriveCheckListRepository, and index 13 looks it up
			// under that type.
			12 -> ChecklistStore(
				context = scope.androidContext(),
			)
			13 -> ChecklistFormViewModel(
				stateStore = scope.get<ChecklistStore>(),
			)
			14 -> AppSettingsFragment()
			15 -> DependencyNameViewModel(
				scope.androidContext(),
			)
			// Forwards both the scope and the call's parameters.
			16 -> createPreferences(scope, parameters)
			17 -> AuthRepository(
				context = scope.androidContext(),
			)
			18 -> TripSyncManager(
				context = scope.androidContext(),
				api = scope.get<GraphqlApi>(),
			)
			19 -> TripsViewModel(
				repository = scope.get<TripSyncManager>(),
				appState = scope.get<ApplicationState>(),
				coroutineHelper = scope.get<CoroutineHelper>(),
			)
			20 -> GraphqlKoinModuleAlt(
				scope.androidContext(),
				scope.get<GraphqlApi>(),
			)
			// Gets the GraphqlKoinModuleAlt that index 20 builds.
			21 -> FleetsViewModel(
				repository = scope.get<GraphqlKoinModuleAlt>(),
				appState = scope.get<ApplicationState>(),
			)
			22 -> TripDetailViewModel(
				api = scope.get<GraphqlApi>(),
			)
			// Gets the GraphqlKoinModule that the fallback branch builds.
			23 -> TripViewModel(
				scope.get<GraphqlKoinModule>(),
				scope.get<ApplicationState>(),
			)
			else -> GraphqlKoinModule(
				scope.androidContext(),
				scope.get<GraphqlApi>(),
			)
		}
	}
}
