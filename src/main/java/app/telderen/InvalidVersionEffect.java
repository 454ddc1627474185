/*
 * Coroutine body that sends the invalid-app-version screen to its home destination as soon as it
 * runs. create makes a new instance bound to the same screen for each launch, and invoke chains
 * create with invokeSuspend, the usual SuspendLambda call path.
 */
package app.telderen;

import kotlin.ResultKt;

import com.miridex.companion.ui.InvalidAppVersionScreen;

public final class InvalidVersionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InvalidAppVersionScreen screen;

    public InvalidVersionEffect(InvalidAppVersionScreen invalidAppVersionScreen, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.screen = invalidAppVersionScreen;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InvalidVersionEffect(this.screen, continuation);
    }

    /**
     * invokeSuspend receives Unit as its starting result, so the failure check passes on a normal
     * start.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidVersionEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Never suspends: ResultKt.throwOnFailure runs on the incoming result before navigateToHome.
     */
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.screen.navigateToHome();
        return kotlin.Unit.INSTANCE;
    }
}
