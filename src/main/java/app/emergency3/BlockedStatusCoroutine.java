/*
 * Runs as a coroutine body that sets the shared ApplicationState's logged-in status to Blocked and
 * finishes without suspending. invoke builds a fresh copy bound to the given continuation through
 * create, then runs invokeSuspend on that copy at once with Unit.
 */
package app.emergency3;

import com.miridex.common.ApplicationState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class BlockedStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept so that create can hand the same ApplicationState to every new copy.
     */
    public final ApplicationState appState;

    public BlockedStatusCoroutine(ApplicationState appState, Continuation continuation) {
        super(2, continuation);
        this.appState = appState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BlockedStatusCoroutine(this.appState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        BlockedStatusCoroutine coroutine = (BlockedStatusCoroutine) this.create((kotlinx.coroutines.CoroutineScope) coroutineScope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so in that case the status is left unchanged.
        ResultKt.throwOnFailure(result);

        this.appState.setLoggedInStatus(ApplicationState.LoggedInState.Blocked);
        return Unit.INSTANCE;
    }
}
