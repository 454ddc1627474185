/*
 * A coroutine body that runs a resend callback and then hides the software keyboard. create copies
 * the captured callback and controller into a fresh instance for each start. invoke builds that
 * instance and runs invokeSuspend at once, and because the body has no suspension point it
 * finishes in that one call.
 */
package app.onboarding.phone;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResendCodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $resendAction;
    public final SoftwareKeyboardController $onComplete;

    public ResendCodeJob(Function0 resendAction, SoftwareKeyboardController onComplete, Continuation continuation) {
        super(2, continuation);
        this.$resendAction = resendAction;
        this.$onComplete = onComplete;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResendCodeJob(this.$resendAction, this.$onComplete, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResendCodeJob job = (ResendCodeJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, so neither the action nor the keyboard
        // call runs.
        ResultKt.throwOnFailure(result);
        this.$resendAction.invoke();
        SoftwareKeyboardController controller = this.$onComplete;
        // A null controller is allowed, and then only the action runs.
        if (controller != null) {
            controller.hide();
        }
        return Unit.INSTANCE;
    }
}
