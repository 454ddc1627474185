/*
 * Builds the Compose trip list screen. PelvaTiaScreen copies its plain arguments into remembered
 * MutableState holders and invokes ReportsScreen with kind 1, which wraps a second ReportsScreen
 * of kind 0 in a background Surface. The kind-0 instance reads those states to draw the fragment's
 * trip list inside a pull-to-refresh Box, shows TripActionSheet while a trip is selected, and
 * overlays the refresh indicator. Selection, edit and delete run through coroutineScope launches
 * that call back into onSelectTrip or the fragment.
 */
package app.pelvatia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.miridex.common.ui.TripActionSheet
import com.miridex.pelvatia.PelvaTiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ReportsScreen(
    private val pullRefreshState: PullRefreshState,
    private val reportsState: MutableState<List<ListItem>>,
    private val fragment: PelvaTiaFragment,
    private val trips: List<ListItem>,
    private val viewModel: TripListViewModel,
    private val coroutineScope: CoroutineScope,
    private val onSelectTrip: (TripItem?) -> Unit,
    private val selectedTrip: TripItem?,
    private val sheetVisibility: MutableState<Boolean>,
    private val loadingVisibility: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val kind: Int
) : @Composable () -> Unit {
    // kind 0 draws the report list itself; any other kind wraps it in a Surface
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        when (kind) {
            0 -> {
                // An empty report state draws nothing (the preview card, BigCardPreview, is out of the build), with no pull-to-refresh.
                // The list itself is drawn from trips, not from this state.
                if (reportsState.value.isEmpty()) {
                } else {
                    // pullRefresh feeds drag gestures on this Box into pullRefreshState; children
                    // are drawn in order, so later ones sit above the list.
                    Box(modifier = Modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
                        val sheetShown = sheetVisibility.value
                        val loading = loadingVisibility.value
                        // Remembered per viewModel, so the function reference passed down is
                        // rebuilt only when the view model changes.
                        val onSorted = remember(viewModel) { viewModel::mixTrips }
                        // Selecting a row launches onSelectTrip in coroutineScope rather than
                        // calling it directly; the lambda is rebuilt only when the scope or the
                        // callback changes.
                        val events: (TripItem?) -> Unit = remember(coroutineScope, onSelectTrip) {
                            { trip -> coroutineScope.launch { onSelectTrip(trip) } }
                        }
                        fragment.renderTripList(loading, sheetShown, trips, onSorted, events)
                        val nullableSelectedTrip = selectedTrip
                        if (nullableSelectedTrip != null) {
                            // Example: start "Home", separator "to" and end "Work" give "Home to
                            // Work", with one space on each side of the separator.
                            val tripName =
                                "${nullableSelectedTrip.tripStartLocation} ${nullableSelectedTrip.locationSeparator} ${nullableSelectedTrip.tripEndLocation}"
                            val show = sheetVisibility.value
                            // Cancel clears the selection by passing null straight to
                            // onSelectTrip, with no launch, unlike row selection above.
                            val onCancel: () -> Unit = remember(onSelectTrip) {
                                { onSelectTrip(null) }
                            }
                            // Keyed on the selected trip so that picking another trip builds a new
                            // lambda; otherwise the remembered one would still edit the earlier
                            // trip.
                            val onEdit: () -> Unit = remember(coroutineScope, fragment, nullableSelectedTrip) {
                                { coroutineScope.launch { fragment.editTrip(nullableSelectedTrip) } }
                            }
                            val onDelete: () -> Unit = remember(coroutineScope, fragment, nullableSelectedTrip) {
                                { coroutineScope.launch { fragment.deleteTrip(nullableSelectedTrip) } }
                            }
                            // Drawn only while selectedTrip is non-null; the incognito and
                            // nonScorable flags come straight from that trip.
                            TripActionSheet(
                                tripName,
                                show,
                                nullableSelectedTrip.incognito,
                                nullableSelectedTrip.nonScorable,
                                onCancel,
                                onEdit,
                                onDelete,
                                false
                            )
                        }
                        // Declared last so it is drawn over the list, centred at the top;
                        // refreshing.value mirrors isRefreshing from PelvaTiaScreen.
                        PullRefreshIndicator(
                            refreshing.value,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }

            else -> {
                // The nested screen is built with kind 0, so the Surface wrap happens only once
                // and the nesting stops there.
                Surface(
                    modifier = Modifier.fillMaxSize().fillMaxWidth(),
                    color = MaterialTheme.colors.background,
                    content = { ReportsScreen(
                        pullRefreshState,
                        reportsState,
                        fragment,
                        trips,
                        viewModel,
                        coroutineScope,
                        onSelectTrip,
                        selectedTrip,
                        sheetVisibility,
                        loadingVisibility,
                        refreshing,
                        0
                    )() }
                )
            }
        }
    }
}

/**
 * The trip list screen PelvaTiaFragment draws: [ReportsScreen] in its Surface, with the list
 * drawn from [displayedTrips], the empty state read from [trips], and the feature flags and
 * refresh state kept current across recompositions.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun PelvaTiaScreen(
    pullRefreshState: PullRefreshState,
    trips: List<ListItem>,
    fragment: PelvaTiaFragment,
    displayedTrips: List<ListItem>,
    viewModel: TripListViewModel,
    scope: CoroutineScope,
    onSelectedTripChange: (TripItem?) -> Unit,
    selectedTrip: TripItem?,
    isIncognitoFeatureOn: Boolean,
    isTripDetailsFeatureOn: Boolean,
    isRefreshing: Boolean
) {
    // Each remembered state is overwritten with the latest argument on every recomposition, so the
    // holder keeps its identity while its value tracks the parameter; trips only decides the empty
    // case, while displayedTrips feeds the list.
    val reportsState = remember { mutableStateOf(trips) }.apply { value = trips }
    // isIncognitoFeatureOn becomes sheetVisibility, which is read both as renderTripList's
    // sheetShown flag and as TripActionSheet's show argument.
    val sheetVisibility = remember { mutableStateOf(isIncognitoFeatureOn) }.apply { value = isIncognitoFeatureOn }
    // isTripDetailsFeatureOn becomes the loading flag passed to renderTripList.
    val loadingVisibility = remember { mutableStateOf(isTripDetailsFeatureOn) }.apply { value = isTripDetailsFeatureOn }
    val refreshing = remember { mutableStateOf(isRefreshing) }.apply { value = isRefreshing }
    // Kind 1 selects the Surface branch, which builds the kind-0 screen; the trailing call invokes
    // the instance inside this composition.
    ReportsScreen(
        pullRefreshState, reportsState, fragment, displayedTrips, viewModel, scope, onSelectedTripChange,
        selectedTrip, sheetVisibility, loadingVisibility, refreshing, 1
    )()
}
