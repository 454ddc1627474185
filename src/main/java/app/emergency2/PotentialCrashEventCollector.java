/*
 * The collecting step for PotentialCrashEventHandler. On each emission of the crash model's state
 * flow, create copies the handler and the event into a new instance, and invoke runs that
 * instance's invokeSuspend immediately. invokeSuspend launches a NewEventNotifier coroutine on the
 * main dispatcher in a new supervisor scope and returns Unit without suspending, so the collector
 * is ready for the next state at once.
 */
package app.emergency2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.miridex.common.emergencyEvents.EmergencyEvent;

import kotlinx.coroutines.BuildersKt;

public final class PotentialCrashEventCollector extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

        /**
         * The event for this run, set by create; the template instance made in startMonitoring
         * leaves it null.
         */
        public Object event;

        public PotentialCrashEventCollector(PotentialCrashEventHandler handler, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.handler = handler;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // Creating a new instance per value means overlapping emissions never share or
            // overwrite each other's event field.
            PotentialCrashEventCollector collector = new PotentialCrashEventCollector(this.handler, completion);
            collector.event = value;
            return collector;
        }

        @Override
        public final Object invoke(Object value, Object continuation) {
            PotentialCrashEventCollector collector = (PotentialCrashEventCollector) this.create((EmergencyEvent) value, (kotlin.coroutines.Continuation) continuation);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            collector.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object value) {
            kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed result; invoke passes Unit, so this does not throw on that path.
            ResultKt.throwOnFailure(value);
            EmergencyEvent event = (EmergencyEvent) this.event;
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The launch uses its own parentless SupervisorJob, so the notifier outlives
            // cancellation of the monitoring job and a failure in it does not cancel other
            // launches.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewEventNotifier(handler, event, null));
            return kotlin.Unit.INSTANCE;
        }

        public final PotentialCrashEventHandler handler;
    }
