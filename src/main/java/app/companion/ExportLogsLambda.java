/*
 * Starts a debug-log export when a request value arrives. invokeSuspend clears that request, sets
 * the processing flag to true, and launches an ExportDebugLogsTask in the activity's coroutine
 * scope without waiting for it to finish.
 */
package app.companion;

import com.miridex.companion.MainActivity;

import kotlinx.coroutines.BuildersKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExportLogsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ExportLogsLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExportLogsLambda(activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        // Unboxing throws NullPointerException on a null value. Otherwise true and false lead to
        // the same work, since create drops the value.
        flag.booleanValue();
        ExportLogsLambda lambda = (ExportLogsLambda) create(flag, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = activity;
        mainActivity.getViewModel().clearExportLogsRequest();
        // The processing flag is set before the launch, so it already reads true when the task
        // starts.
        mainActivity.getViewModel().setIsProcessingDebugLogs(true);
        ExportDebugLogsTask task = new ExportDebugLogsTask(mainActivity, null);
        kotlinx.coroutines.BuildersKt.launch(mainActivity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
