/*
 * A Flow built on one StateFlow. Its collect wraps the downstream collector in a
 * DispatchingEmitter, with the emitter's kind chosen by index, and collects the upstream into it.
 * Every branch of the switch repeats the same three steps and differs only in the kind passed. The
 * upstream's own return value decides whether the caller sees a suspension or a finished Unit.
 */
package app.companion;

import kotlinx.coroutines.flow.StateFlow;

// Each index wraps the collector in an emitter of a given kind; indices 4 and up skip kind 4.
public final class IndexedFlowMapper implements kotlinx.coroutines.flow.Flow {
   public final int index;
   public final StateFlow upstream;

   /**
    * Both fields are set once; collect may run many times, and each call creates its own emitter.
    */
   public IndexedFlowMapper(StateFlow upstream, int index) {
      this.index = index;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation completion) {
      StateFlow source;
      DispatchingEmitter emitter;
      Object result;
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended;

      switch(this.index) {
      // Indices 0 to 3 pass through unchanged as kinds 0 to 3.
      case 0:
         emitter = new DispatchingEmitter(collector, 0);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // COROUTINE_SUSPENDED must reach the caller unchanged so the coroutine machinery waits
         // for resumption; any other return means collection ended, and it becomes Unit.
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 1:
         emitter = new DispatchingEmitter(collector, 1);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 2:
         emitter = new DispatchingEmitter(collector, 2);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 3:
         emitter = new DispatchingEmitter(collector, 3);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      // From here each kind is the index plus one: index 4 gives kind 5, and index 8 gives kind 9.
      case 4:
         emitter = new DispatchingEmitter(collector, 5);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 5:
         emitter = new DispatchingEmitter(collector, 6);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 6:
         emitter = new DispatchingEmitter(collector, 7);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 7:
         emitter = new DispatchingEmitter(collector, 8);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      case 8:
         emitter = new DispatchingEmitter(collector, 9);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      // Any index outside 0 to 8, such as 9 or -1, gives kind 10.
      default:
         emitter = new DispatchingEmitter(collector, 10);
         source = this.upstream;
         result = source.collect(emitter, completion);
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            result = kotlin.Unit.INSTANCE;
         }

         return result;
      }
   }
}
