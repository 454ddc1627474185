/*
 * Runs as the onEach action that PreDriveCheckListController.start attaches to the mapped
 * logged-in flow. Each run resolves the lazy settings component, writes a debug log entry, then
 * cancels every WorkManager job tagged reminderWorkTag for the controller's context. create builds
 * a fresh copy bound to the same controller, and invoke runs that copy's body once.
 */
package app.reminder;

import app.companion.KoinLazyComponentB;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;
import androidx.work.WorkManager;

import android.content.Context;

import timber.log.Timber;

import com.miridex.common.ApplicationState;

public final class CancelReminderWorkLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreDriveCheckListController owner;

    public CancelReminderWorkLambda(PreDriveCheckListController controller, Continuation completion) {
        super(2, completion);
        this.owner = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new CancelReminderWorkLambda(this.owner, cont);
    }

    @Override
    public final Object invoke(Object loggedInState, Object continuation) {
        // The result of invokeSuspend is dropped and Unit returned directly, which holds because
        // the body never suspends.
        CancelReminderWorkLambda lambda = (CancelReminderWorkLambda) this.create((ApplicationState.LoggedInState) loggedInState, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown here, so no work is cancelled after an exception.
        kotlin.ResultKt.throwOnFailure($result);
        PreDriveCheckListController controller = this.owner;
        KoinLazyComponentB value = (KoinLazyComponentB) ((Lazy) controller.settings).getValue();
        Context context = controller.context;
        value.getClass();
        Timber.Forest instance = Timber.Forest;
        Object[] args = new Object[0];
        instance.getClass();
        Timber.d((String) null, args);
        // Cancellation is by tag, so any work enqueued under this tag is dropped, whatever
        // scheduled it.
        WorkManager.getInstance(context).cancelAllWorkByTag("reminderWorkTag");
        return Unit.INSTANCE;
    }
}
