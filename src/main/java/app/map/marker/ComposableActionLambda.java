/*
 * Holds the arguments for one of four composables so that Compose can call it again on restart.
 * invoke dispatches on mode: 0 draws the trip item card, 1 the shift time row, 2 the permission
 * skip dialog, and any other mode draws the form sections. The shared Object and Function fields
 * are cast differently for each mode. A constructor must therefore be given values of the types
 * its branch expects, or invoke throws ClassCastException. Every branch passes the saved
 * changedFlags to the callee rather than the Integer argument, and returns Unit.
 */
package app.map.marker;

import kotlin.Function;
import kotlin.Unit;

import app.layout.alignment.Modifier2;

import app.maps.support.TripItemCard;

import app.form.ui.FormPagesKt;

import app.pelvatia.ui.TripItem;

import app.shift.ui.ShiftTimeRowKt;

import app.common.PermissionSkipDialog;

import app.permission.SkipDialogState;

import com.miridex.common.localization.LocalizationManager;

import com.miridex.common.model.FormSpecPage;

import com.miridex.graphql.model.WorkHours;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import java.util.Locale;

public final class ComposableActionLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int mode;
    /**
     * Its type depends on mode: Modifier2 for 0, Locale for 1, SkipDialogState for 2, and
     * LocalizationManager for any other mode.
     */
    public final Object target;
    /**
     * Its type depends on mode: TripItem for 0, WorkHours for 1, a Function0 for 2, and
     * FormSpecPage for any other mode.
     */
    public final Object value;
    public final boolean flag;
    public final Function callback;
    public final Function extra;
    public final int changedFlags;

    /**
     * Fixes mode at 0, so an instance built here always redraws the trip item card.
     */
    public ComposableActionLambda(Modifier2 modifier, TripItem tripItem, boolean flag, Function1 callback, ComposableLambda extra, int changedFlags) {
        this.mode = 0;
        this.target = modifier;
        this.value = tripItem;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Sets the low bit on the saved flags, and updateChangedFlags adjusts the result
                // before it is passed to the restarted call; every branch does the same.
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposableLambda extraLambda = (ComposableLambda) this.extra;
                TripItemCard.card((Modifier2) this.target, (TripItem) value, flag, (Function1) callback, extraLambda, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShiftTimeRowKt.ShiftTimeRow((Locale) this.target, flag, (WorkHours) value, (Function1) callback, (Function1) this.extra, composer, updated);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SkipDialogState state = (SkipDialogState) this.target;
                Function0 callbackAction = (Function0) callback;
                Function0 extraAction = (Function0) this.extra;
                PermissionSkipDialog.SkipDialogContent(flag, state, (Function0) value, callbackAction, extraAction, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FormPagesKt.renderSections((LocalizationManager) this.target, flag, (FormSpecPage) value, (Function1) callback, (Function3) this.extra, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The general constructor takes mode as given, and any value other than 0, 1 or 2 selects the
     * form sections branch.
     */
    public ComposableActionLambda(Object target, boolean flag, Object value, Function1 callback, Function extra, int changedFlags, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode at 2; the skip dialog receives flag as its first argument and gets its state from
     * target.
     */
    public ComposableActionLambda(boolean flag, SkipDialogState target, Function0 value, Function0 callback, Function0 extra, int changedFlags) {
        this.mode = 2;
        this.flag = flag;
        this.target = target;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }
}
