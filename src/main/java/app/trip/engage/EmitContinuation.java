/*
 * Keeps the state of a suspended DispatchingEmitter.emit call and, when the call is resumed, hands
 * control back to emit with this object as its continuation.
 */
package app.trip.engage;

import app.companion.DispatchingEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation used while DispatchingEmitter.emit suspends.
public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final DispatchingEmitter this$0;
    public Object result;

    public EmitContinuation(DispatchingEmitter dispatchingEmitter, Continuation completion) {
        super(completion);
        this.this$0 = dispatchingEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label are kept,
        // e.g. a saved step of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
