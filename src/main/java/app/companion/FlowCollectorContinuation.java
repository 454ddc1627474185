/*
 * Resumption state for DispatchingEmitter.emit: when resumed, it stores the incoming result and
 * calls emit again with a null value and itself as the continuation.
 */
package app.companion;

public final class FlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final DispatchingEmitter collector;
   public int label;
   public Object result;

   public FlowCollectorContinuation(DispatchingEmitter collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells emit that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
