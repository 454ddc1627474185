/*
 * Coroutine body that resolves a fleet logo Drawable from the map held in fleetLogos together with
 * darkMode, and hands it to onLogoLoaded. invoke copies the instance through create and runs the
 * body straight through, since it never suspends.
 */
package app.ecall.ui;

import android.graphics.drawable.Drawable;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.miridex.common.utils.CommonUtils;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class FleetLogoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onLogoLoaded;
    /**
     * Passed unchanged as the first argument of resolveFleetLogo.
     */
    public final boolean darkMode;
    public final MutableState fleetLogos;

    public FleetLogoContinuation(Function1 function1, boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.onLogoLoaded = function1;
        this.darkMode = z;
        this.fleetLogos = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState logos = this.fleetLogos;
        return new FleetLogoContinuation(this.onLogoLoaded, this.darkMode, logos, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FleetLogoContinuation fleetLogoContinuation = (FleetLogoContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fleetLogoContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CommonUtils.Companion companion = CommonUtils.Companion;
        // The map is read when the body runs, not when the instance is made, so the latest state
        // value is used. The resolved drawable goes straight to onLogoLoaded.
        Map logos = (Map) this.fleetLogos.getValue();
        Drawable logo = companion.resolveFleetLogo(this.darkMode, logos);
        this.onLogoLoaded.invoke(logo);
        return Unit.INSTANCE;
    }
}
