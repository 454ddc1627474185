/*
 * Continuation for a suspended SessionCollector.emit call: on resumption it stores the result,
 * flags the label, and re-enters emit with itself so emit can carry on from where it stopped.
 */
package app.trip3;

import app.sessions.SessionCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionCollector $results$inlined;

    public EmitContinuation2(SessionCollector sessionCollector, Continuation continuation) {
        super(continuation);
        this.$results$inlined = sessionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed for the emit state machine.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation, which holds the stored result and label.
        return this.$results$inlined.emit(null, this);
    }
}
