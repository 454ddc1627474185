/*
 * Holds the resume state for a suspended DispatchingEmitter.emit call. On resume it stores the
 * result, sets the sign bit of label, and re-enters emit with itself as the continuation.
 */
package app.reminder;

import app.companion.DispatchingEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DispatchingEmitter emitter;

   public EmitContinuation(DispatchingEmitter emitter, Continuation completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
