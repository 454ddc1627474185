/*
 * Bundles three coroutine actions behind one three-argument suspend function: id 0 launches a
 * ViewModelSuspendLambda in the view model's viewModelScope, id 1 calls handleFailure and then
 * sets isLoading to false, and any other id cancels a captured Job. invoke builds a fresh instance
 * bound to the continuation given as its third argument and runs that instance's body at once with
 * Unit. No body ever returns the suspension marker, so each call completes synchronously and
 * yields Unit.
 */
package app.trip3;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

// One class for three suspend lambdas; lambdaId picks which body runs.
public final class ActionSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed at construction; invoke and invokeSuspend both switch on it, so it must agree with the
     * type held in $observer.
     */
    public final int lambdaId;
    /**
     * Captured receiver, a TripsViewModel or a Job depending on lambdaId, cast at each use.
     */
    public final Object $observer;

    /**
     * Arity 3 passed to the base matches invoke's three arguments; obj must be a TripsViewModel
     * for ids 0 and 1 and a Job otherwise.
     */
    public ActionSuspendLambda(Object obj, Continuation continuation, int lambdaId) {
        super(3, continuation);
        this.lambdaId = lambdaId;
        this.$observer = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        // Only the continuation is used; the first two arguments are ignored.
        Continuation continuation = (Continuation) obj2;
        switch (this.lambdaId) {
            case 0: {
                // A new instance is made per call so each run gets its own continuation rather
                // than reusing this one's state.
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda((TripsViewModel) this.$observer, continuation, 0);
                Unit unit = Unit.INSTANCE;
                // The body's return value is discarded because none of the bodies suspend; the
                // caller always receives Unit.
                actionSuspendLambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda((TripsViewModel) this.$observer, continuation, 1);
                Unit unit = Unit.INSTANCE;
                actionSuspendLambda.invokeSuspend(unit);
                return unit;
            }
            // Every id other than 0 and 1 lands here, not only 2; a captured object that is not a
            // Job throws ClassCastException.
            default: {
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda((Job) this.$observer, continuation, 2);
                Unit unit = Unit.INSTANCE;
                actionSuspendLambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object captured = this.$observer;
        switch (this.lambdaId) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failed Result, before any side
                // effect runs.
                ResultKt.throwOnFailure(obj);
                TripsViewModel tripsViewModel = (TripsViewModel) captured;
                // launch returns immediately; the nested lambda runs in viewModelScope, so it is
                // cancelled when the view model is cleared, and EmptyCoroutineContext adds nothing
                // to that scope's context.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(tripsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelSuspendLambda(tripsViewModel, null));
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TripsViewModel tripsViewModel = (TripsViewModel) captured;
                // Failure handling runs first, so isLoading turns false only after handleFailure
                // returns.
                tripsViewModel.handleFailure();
                Boolean loading = Boolean.FALSE;
                MutableStateFlow isLoading = tripsViewModel.isLoading;
                isLoading.setValue(loading);
                return unit;
            }
            // Cancels the captured Job with no cause, so it ends with a default
            // CancellationException.
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((Job) captured).cancel(null);
                return unit;
            }
        }
    }
}
