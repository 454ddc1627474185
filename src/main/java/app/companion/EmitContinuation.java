/*
 * Holds resume state for EventCollector.emit: invokeSuspend keeps the resumed value in result,
 * flags label, and re-enters emit with a null value and this same continuation.
 */
package app.companion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventCollector collector;

    public EmitContinuation(EventCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Marks the continuation as resumed
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
