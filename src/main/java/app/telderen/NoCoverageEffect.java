/*
 * Coroutine body that refreshes the no-coverage screen's action bar once, through the static
 * NoCoverageScreen.updateActionBar. create makes a new instance bound to the same screen for each
 * launch, and invoke runs create followed by invokeSuspend with Unit as the starting result.
 */
package app.telderen;

import kotlin.ResultKt;

import com.miridex.companion.ui.NoCoverageScreen;

public final class NoCoverageEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NoCoverageScreen screen;

    public NoCoverageEffect(NoCoverageScreen screen, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    /**
     * Binds the new instance to the field screen; the scope argument is not needed to build it.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NoCoverageEffect(screen, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NoCoverageEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Never suspends: ResultKt.throwOnFailure runs on the incoming result before the action bar is updated.
     */
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NoCoverageScreen.updateActionBar(this.screen);
        return kotlin.Unit.INSTANCE;
    }
}
