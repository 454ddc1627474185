/*
 * Restarts one of three composables with stored arguments. Mode 0 redraws trip item content, mode
 * 1 redraws a dashboard toggle row, and any other mode calls SignInOrSignUpContent on the fragment
 * held in target. target must be a TripItem, a String or a SignInOrSignUpFragment to match its
 * branch. callback must be a Function1 for modes 0 and 1 and a Function0 otherwise, or invoke
 * throws ClassCastException.
 */
package app.map.marker;

import app.emergency3.DashboardComposables;

import kotlin.Function;
import kotlin.Unit;

import app.maps.support.TripItemContent;

import app.pelvatia.ui.TripItem;

import com.miridex.login.SignInOrSignUpFragment;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class SignInDispatchLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Function callback;
    public final int changedFlags;

    public SignInDispatchLambda(Object target, boolean flag, Function callback, int changedFlags, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = mode;
        Composer composer = (Composer) o;
        // Cast without a null check; every branch then dereferences it, so a null throws, and the
        // value itself is never used.
        Integer changed = (Integer) o1;
        switch (i) {
            case 0: {
                changed.intValue();
                // ORs the low bit into the saved flags before updateChangedFlags; every branch
                // makes the same adjustment before calling its composable.
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TripItemContent.content((TripItem) target, flag, (Function1) callback, composer, updated);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DashboardComposables.ToggleRow((String) target, flag, (Function1) callback, composer, updated);
                return Unit.INSTANCE;
            }
            // Covers mode 2 and every other mode not listed.
            default: {
                changed.getClass();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean flagValue = flag;
                Function0 callbackAction = (Function0) callback;
                ((SignInOrSignUpFragment) target).SignInOrSignUpContent(flagValue, callbackAction, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
