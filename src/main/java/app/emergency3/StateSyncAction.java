/*
 * A recompose callback that calls DebugInfoDialog.showDebugInfoDialog again with the state,
 * TripsViewModel, elapsed time, tag and two result callbacks captured at construction. Only the
 * composer comes from the call; the second argument is not read.
 */
package app.emergency3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.trip3.TripsViewModel;
import com.miridex.common.ApplicationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class StateSyncAction implements Function2 {
    public final ApplicationState appState;
    public final TripsViewModel fleetStore;
    /**
     * Passed through unchanged; this class neither measures nor updates it.
     */
    public final long elapsedMillis;
    public final String tag;
    public final Function1 onSuccess;
    public final Function0 onFailure;
    public final int mode;

    public StateSyncAction(ApplicationState state,
            TripsViewModel store,
            long timestamp,
            String tag,
            Function1 onSuccess,
            Function0 onFailure,
            int mode) {
        this.appState = state;
        this.fleetStore = store;
        this.elapsedMillis = timestamp;
        this.tag = tag;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        // mode serves only as the changed-flags input and is ORed with 1 first; for example, mode
        // 4 becomes 5 before updateChangedFlags.
        int i = 1 | this.mode;
        int changed = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 onSuccess = this.onSuccess;
        Function0 onFailure = this.onFailure;
        DebugInfoDialog.showDebugInfoDialog(this.appState, this.fleetStore, this.elapsedMillis, this.tag,
                onSuccess, onFailure, composer, changed);
        return Unit.INSTANCE;
    }
}
