/*
 * Runs once for each value of the combined triple-tap flow, which arrives as a two-element list of
 * longs. While the second value, the training deadline, is positive, it does nothing. Otherwise it
 * launches a TripleTapEnableTask on a fresh main-thread scope, passing the first value, and clears
 * the controller's tripleTapPending flag. Both the launch and the flag change happen inside the
 * same invocation.
 */
package app.tripletap;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import timber.log.Timber;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class TapListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted list that create stores before invokeSuspend reads it.
     */
    public Object tapTimes;
    public final TripleTapController controller;

    public TapListCollector(TripleTapController controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The emitted value is stored on a new instance, so each emission is handled by its own
        // collector object.
        TapListCollector collector = new TapListCollector(this.controller, continuation);
        collector.tapTimes = object;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        TapListCollector collector = (TapListCollector) this.create((List) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TripleTapController controller;
        Unit unit;
        ResultKt.throwOnFailure(result);
        List tapTimes = (List) this.tapTimes;
        // The list comes from TapTimesSuspendLambda in combine order: index 0 is tripleTapUntil
        // and index 1 is tripleTapTrainingUntil. For example, [5000, 0] proceeds to launch, while
        // [5000, 300] returns at the check below.
        long tapUntil = ((Number) tapTimes.get(0)).longValue();
        long trainingUntil = ((Number) tapTimes.get(1)).longValue();
        Unit unitResult = Unit.INSTANCE;
        // Nothing to do while a training period is set.
        if (trainingUntil > 0) {
            return unitResult;
        }
        Timber.Forest logger = Timber.Forest;
        boolean pending = this.controller.tripleTapPending;
        tapTimes.toString();
        Object[] args = new Object[0];
        logger.getClass();
        Timber.d((String) null, args);
        CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The task runs in a new scope whose SupervisorJob has no parent. Cancelling the
        // controller's tripleTapJob therefore does not cancel it, and its Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TripleTapEnableTask(tapUntil, this.controller, null));
        controller = this.controller;
        unit = unitResult;
        // This is cleared as soon as launch returns, without waiting for the enable task to
        // finish.
        controller.tripleTapPending = false;
        return unit;
    }
}
