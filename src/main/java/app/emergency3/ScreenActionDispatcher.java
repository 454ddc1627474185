/*
 * A recompose callback that runs one of two DashboardComposables functions again with the captured
 * ApplicationState: actionType 0 calls FleetList and any other value calls ThemeSettings. Only the
 * composer is taken from the call; the second argument is not read.
 */
package app.emergency3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.miridex.common.ApplicationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class ScreenActionDispatcher implements Function2 {
    public final int actionType;
    public final ApplicationState appState;
    public final int flags;

    public ScreenActionDispatcher(ApplicationState appState, int flags, int actionType) {
        this.actionType = actionType;
        this.appState = appState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        switch (this.actionType) {
            case 0:
                // The captured flags are ORed with 1 before updateChangedFlags; for example, flags
                // 0 become 1 and flags 6 become 7.
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1 | this.flags);

                DashboardComposables.FleetList(this.appState, composer, changed1);
                return Unit.INSTANCE;

            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1 | this.flags);

                DashboardComposables.ThemeSettings(this.appState, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
