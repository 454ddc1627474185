package app.onboarding.phone;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

import input.InputController;
import input.InputControllerImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import ui.Callback;

import kotlin.jvm.functions.Function2;

public final class ResendCodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback $resendAction;
    public final InputController $onComplete;

    public ResendCodeJob(Callback resendAction, InputController onComplete, Continuation continuation) {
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
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.$resendAction.perform();
        InputController controller = this.$onComplete;
        if (controller != null) {
            ((InputControllerImpl) controller).dismiss();
        }
        return Unit.INSTANCE;
    }
}
