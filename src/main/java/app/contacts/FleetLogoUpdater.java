/*
 * Resolves a fleet logo from a map held in state and the dark-mode flag, then hands the result to
 * a callback in one call. create copies the captured values into a new instance, and invoke runs
 * it with Unit.
 */
package app.contacts;

import kotlin.ResultKt;
import com.miridex.common.utils.CommonUtils;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that resolves the fleet logo drawable and passes it to its callback.
 */
public final class FleetLogoUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onLogo;
    public final boolean isDark;
    /**
     * Its value is cast to Map on each run; a value of another type throws ClassCastException
     * before the callback runs.
     */
    public final androidx.compose.runtime.MutableState profile;

    public FleetLogoUpdater(Function1 function1, boolean z, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.onLogo = function1;
        this.isDark = z;
        this.profile = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FleetLogoUpdater(this.onLogo, this.isDark, this.profile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FleetLogoUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Whatever resolveFleetLogo returns, null included, goes straight to onLogo without a
        // check.
        this.onLogo.invoke(CommonUtils.Companion.resolveFleetLogo(this.isDark, (Map) this.profile.getValue()));
        return Unit.INSTANCE;
    }
}
