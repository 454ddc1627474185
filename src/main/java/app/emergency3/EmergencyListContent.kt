/*
 * Adapts the emergency list section into a plain function of LazyListScope, so a lazy list builder
 * can invoke it to add one item. Each instance holds the repository, the coroutine scope, the
 * application state, the four emergency event models and a set of MutableState flags. On
 * invocation it forwards all of them unchanged to EmergencyListItem. Because the flags are passed
 * as MutableState holders rather than values, the item works on the caller's own state objects
 * instead of snapshots.
 */
package app.emergency3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.CoroutineScope
import repository.UserMessageCoreRepository

/**
 * Only tripleTapEnabled and sosEnabled are plain booleans, fixed for the life of the instance.
 * Changing either one needs a new instance.
 */
class EmergencyListContent(
    private val messageStore: UserMessageCoreRepository,
    private val scope: CoroutineScope,
    private val appState: ApplicationState,
    private val crashDecisionModel: CrashDecisionModel,
    private val potentialCrashModel: PotentialCrashModel,
    private val sosModel: SOSModel,
    private val tripleTapModel: TripleTapModel,
    private val interactedWithECallCard: MutableState<Boolean>,
    private val personalSafety: MutableState<Boolean>,
    private val fnolFieldTrial: MutableState<Boolean>,
    private val tripInProgress: MutableState<Boolean>,
    private val outOfBounds: MutableState<Boolean>,
    private val sledTestMode: MutableState<Boolean>,
    private val hasAnyTrips: MutableState<Boolean>,
    private val networkConnected: MutableState<Boolean>,
    private val loginState: MutableState<Boolean>,
    private val dataSharing: MutableState<Boolean>,
    private val phoneNumberVerified: MutableState<Boolean>,
    private val hasPreDriveChecklist: MutableState<Boolean>,
    private val bluetoothButton: MutableState<Boolean>,
    private val eventNotifications: MutableState<Boolean>,
    private val incognito: MutableState<Boolean>,
    private val tripMap: MutableState<Boolean>,
    private val tripleTapEnabled: Boolean,
    private val sosEnabled: Boolean,
) : Function1<LazyListScope, Unit> {

    /**
     * Each call adds exactly one item, so invoking it twice on the same scope adds two items.
     * Arguments are passed positionally, so their order must match EmergencyListItem's parameter
     * list.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            EmergencyListItem(
                messageStore,
                scope,
                appState,
                crashDecisionModel,
                potentialCrashModel,
                sosModel,
                tripleTapModel,
                interactedWithECallCard,
                personalSafety,
                fnolFieldTrial,
                tripInProgress,
                outOfBounds,
                sledTestMode,
                hasAnyTrips,
                networkConnected,
                loginState,
                dataSharing,
                phoneNumberVerified,
                hasPreDriveChecklist,
                bluetoothButton,
                eventNotifications,
                incognito,
                tripMap,
                tripleTapEnabled,
                sosEnabled,
            )
        }
    }
}
