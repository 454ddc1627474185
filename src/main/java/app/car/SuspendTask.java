/*
 * Dispatches data from one component to another, with the coroutine body chosen by mode. For modes
 * 0 to 2, the input arrives as the invoke argument and is kept in value, while source holds the
 * receiving collector, trigger or resolver. For modes 3 and 4, the scope argument is ignored:
 * value already holds the handler or notifier, and source holds the batch list. Only mode 2 takes
 * a lock, MotResolver.lock, around the resolver's pending queue.
 */
package app.car;

import trip.model.EventType;
import trip.model.SaveMode;
import trip.model.TransportMode;
import logging.Log2;
import transport.TransportInfo;
import app.calretor.event.CrashEventRecord;
import app.sensor.SensorBatchHandler;
import app.sensor.SensorBatchNotifier;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * One suspend block shared by several callers; {@code mode} selects the work:
 * 0 saves trip items, 1 buffers awareness samples, 2 feeds the MOT resolver,
 * 3 and 4 hand a batch to a sensor batch callback.
 */
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input for modes 0 to 2, set by create or invoke; for modes 3 and 4, the captured handler or
     * notifier.
     */
    public Object value;
    public final Object source;
    public final int mode;

    public SuspendTask(Object source, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.source = source;
    }

    /**
     * Used by modes 3 and 4, where both the callback holder and the batch list are fixed when the
     * task is built.
     */
    public SuspendTask(Object value, List source, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Modes 0 to 2 copy source and take the argument as value; modes 3 and 4 ignore the
        // argument and copy both captured fields. An unknown mode becomes 4.
        switch (this.mode) {
            case 0: {
                SuspendTask created = new SuspendTask(this.source, completion, 0);
                created.value = value;
                return created;
            }
            case 1: {
                SuspendTask created = new SuspendTask(this.source, completion, 1);
                created.value = value;
                return created;
            }
            case 2: {
                SuspendTask created = new SuspendTask(this.source, completion, 2);
                created.value = value;
                return created;
            }
            case 3: {
                return new SuspendTask(this.value, (List) this.source, completion, 3);
            }
            case 4:
            default:
                return new SuspendTask(this.value, (List) this.source, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each branch casts the argument to that mode's input type, so a wrong type fails with
        // ClassCastException before any work runs. The body then runs at once, and Unit is
        // returned.
        switch (this.mode) {
            case 0: {
                List batch = (List) value;
                SuspendTask created = new SuspendTask(this.source, (Continuation) completion, 0);
                created.value = batch;
                Unit unit = Unit.INSTANCE;
                created.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                androidx.core.util.Pair sample = (androidx.core.util.Pair) value;
                SuspendTask created = new SuspendTask(this.source, (Continuation) completion, 1);
                created.value = sample;
                Unit unit = Unit.INSTANCE;
                created.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CrashEventRecord event = (CrashEventRecord) value;
                SuspendTask created = new SuspendTask(this.source, (Continuation) completion, 2);
                created.value = event;
                Unit unit = Unit.INSTANCE;
                created.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) value;
                SuspendTask created = new SuspendTask(this.value, (List) this.source, (Continuation) completion, 3);
                Unit unit = Unit.INSTANCE;
                created.invokeSuspend(unit);
                return unit;
            }
            case 4:
            default: {
                CoroutineScope scope = (CoroutineScope) value;
                SuspendTask created = new SuspendTask(this.value, (List) this.source, (Continuation) completion, 4);
                Unit unit = Unit.INSTANCE;
                created.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                ResultKt.throwOnFailure(result);
                List tripItems = (List) this.value;
                LocationFlowCollector collector = (LocationFlowCollector) this.source;
                // Saving runs as its own coroutine on the collector's scope, so this body returns
                // without waiting for it.
                BuildersKt.launch(collector.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveTripItemsCoroutine(tripItems, collector, null));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                androidx.core.util.Pair sample = (androidx.core.util.Pair) this.value;
                long timestamp = ((Number) sample.first).longValue();
                double probability = ((Number) sample.second).doubleValue();
                AwarenessEventTrigger trigger = (AwarenessEventTrigger) this.source;
                AwarenessSampleBuffer buffer = trigger.buffer;
                ((ArrayList) buffer.config).add(new androidx.core.util.Pair(Long.valueOf(timestamp), Double.valueOf(probability)));
                // A zero mark means no interval has started yet; the first sample starts it, so
                // with a positive timeout that sample is not flushed by itself.
                if (trigger.lastTriggerMillis == 0L) {
                    trigger.lastTriggerMillis = System.currentTimeMillis();
                }
                // Flush the buffered samples once the interval has passed.
                if (System.currentTimeMillis() - trigger.lastTriggerMillis >= trigger.timeoutMillis) {
                    // Example with timeoutMillis 5000: a first sample at 1000 sets the mark to
                    // 1000, and a sample at 6000 gives 5000 elapsed, which flushes every buffered
                    // sample and moves the mark to 6000. The batch is built from the list before
                    // the list is cleared.
                    trigger.lastTriggerMillis = System.currentTimeMillis();
                    AwarenessSampleBuffer batch = new AwarenessSampleBuffer((ArrayList) buffer.config);
                    ((ArrayList) buffer.config).clear();
                    trigger.triggerAwareness(batch);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                CrashEventRecord event = (CrashEventRecord) this.value;
                MotResolver resolver = (MotResolver) this.source;
                EventType type = event.type;
                // The label comes from MotResolverEventMapping by event ordinal; event types
                // mapped to neither 1 nor 2 are ignored.
                switch (MotResolverEventMapping.$SwitchMap$trip$model$EventType[type.ordinal()]) {
                    case 1: {
                        // Keep at most the last 10 events; send them once the buffer is full.
                        int size;
                        synchronized (MotResolver.lock) {
                            resolver.getPendingQueue().addLast(event);
                            while (true) {
                                kotlin.collections.ArrayDeque queue = resolver.getPendingQueue();
                                // size keeps the trimmed length for the check below. Example: with
                                // 10 events queued, the 11th append removes the oldest and leaves
                                // 10.
                                size = queue.size();
                                if (size <= 10) {
                                    break;
                                }
                                queue.removeFirst();
                            }
                        }
                        // Sending happens only when exactly 10 events are queued and no request is
                        // outstanding. awaitingResponse is set first, so later events keep queuing
                        // instead of being sent again.
                        if (!resolver.getAwaitingResponse() && size == 10) {
                            resolver.setAwaitingResponse(true);
                            ArrayList entries;
                            synchronized (MotResolver.lock) {
                                AbstractList queue = resolver.getPendingQueue();
                                // Each queued event becomes a GpsTrkPt in queue order, and the
                                // queue is emptied in the same locked block, so no event is both
                                // sent and kept.
                                entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queue, 10));
                                for (CrashEventRecord buffered : (AbstractList<CrashEventRecord>) queue) {
                                    entries.add(new GpsTrkPt(buffered));
                                }
                                resolver.getPendingQueue().clear();
                            }
                            // The entries go to MultiStepCoroutine mode 2 on the resolver's scope.
                            // MultiStepCoroutine resets awaitingResponse once the cloud answered.
                            BuildersKt.launch(resolver.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MultiStepCoroutine(resolver, entries, null, 2));
                        }
                        break;
                    }
                    case 2: {
                        TransportInfo mot = event.sensorReading;
                        // A null sensorReading gives a null save mode, which is neither Local nor
                        // Manual, so the event is skipped; only those two save modes finalise the
                        // MOT.
                        if ((mot != null ? mot.getSaveMode() : null) != SaveMode.Local
                                && (mot != null ? mot.getSaveMode() : null) != SaveMode.Manual) {
                            break;
                        }
                        Job job = resolver.getResolveJob();
                        if (job != null) {
                            // Any running resolve job is cancelled, and its reference is cleared,
                            // before the final mode is set.
                            job.cancel(null);
                        }
                        resolver.setResolveJob(null);
                        TransportInfo mot2 = event.sensorReading;
                        TransportMode transport = mot2 != null ? mot2.getTransportMode() : null;
                        SaveMode saveMode = mot2 != null ? mot2.getSaveMode() : null;
                        // A new TransportInfo is built from the event's transport and save mode
                        // and stamped with the current time, then stored as current and synced.
                        TransportInfo finalMot = new TransportInfo(transport, saveMode);
                        finalMot.setTimestamp(System.currentTimeMillis());
                        resolver.setCurrent(finalMot);
                        Log2.log("r0", "MOT Resolver - final mot " + finalMot);
                        resolver.syncMotToSal();
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                SensorBatchHandler handler = (SensorBatchHandler) this.value;
                List batch = (List) this.source;
                // The batch list fixed at construction is handed to the handler's onBatch
                // callback, and the callback's result is ignored.
                handler.getOnBatch().invoke(batch);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                SensorBatchNotifier notifier = (SensorBatchNotifier) this.value;
                List batch = (List) this.source;
                // Same as mode 3, but for a SensorBatchNotifier and its onBatchReady callback;
                // every mode not handled above, including 4, lands here.
                notifier.getOnBatchReady().invoke(batch);
                return Unit.INSTANCE;
            }
        }
    }
}
