/*
 * A step attached to the crash model's state flow by ActiveEventHandler. For each emitted
 * EmergencyEvent, create binds the event into a fresh instance, invoke runs that instance at once,
 * and invokeSuspend launches an EventProcessor coroutine on the main dispatcher. The step never
 * suspends: it hands the work off and returns Unit, so collection of the flow goes on without
 * waiting for processing.
 */
package app.emergency2;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;

import com.miridex.common.emergencyEvents.EmergencyEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActiveEventCollector extends  SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set only by create: it holds the value passed in from the flow, which is cast to
     * EmergencyEvent when the step runs.
     */
    public Object event;
    public final ActiveEventHandler handler;

    public ActiveEventCollector(ActiveEventHandler handler, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A new instance per value keeps each emission's event apart from the template built in
        // startMonitoring, whose event stays null.
        ActiveEventCollector collector = new ActiveEventCollector(this.handler, completion);
        collector.event = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ActiveEventCollector collector = (ActiveEventCollector) this.create((EmergencyEvent) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure; invoke always passes Unit, so here it
        // returns normally.
        ResultKt.throwOnFailure(value);
        EmergencyEvent event = (EmergencyEvent) this.event;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Each event gets its own scope with a parentless SupervisorJob, so the launched job is
        // not a child of the collecting job, and cancelling collection leaves processing already
        // launched running.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventProcessor(handler, event, null));
        return kotlin.Unit.INSTANCE;
    }
}
