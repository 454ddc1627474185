/*
 * Packs two Boolean flags, passed to a suspend lambda whose third argument is the continuation,
 * into a two-element list or a Pair depending on mode. Each invoke builds a fresh collector with
 * the flags copied in and runs its invokeSuspend at once with Unit, so the answer comes back
 * directly; invoke reads only the receiver's mode.
 */
package app.companion;

import kotlin.ResultKt;

public final class BooleanPairCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   /**
    * Mode 0 passes the two flags as a Boolean array to kotlin.collections.CollectionsKt.listOf; any other mode builds an kotlin.Pair
    * from them.
    */
   public final int mode;
   public boolean flagA;
   public boolean flagB;

   /**
    * Arity goes straight to SuspendLambda; invoke always passes 3, for the two flags plus the
    * continuation.
    */
   public BooleanPairCollector(int arity, kotlin.coroutines.Continuation completion, int mode) {
      super(arity, completion);
      this.mode = mode;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.mode) {
      case 0: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows the exception held in result if it is a failure, before any flag is read.
         ResultKt.throwOnFailure(result);
         // Order is flagA then flagB; flags true and false give the list [true, false].
         Boolean[] flags = new Boolean[]{this.flagA, this.flagB};
         return kotlin.collections.CollectionsKt.listOf(flags);
      }
      default: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return new kotlin.Pair(this.flagA, this.flagB);
      }
      }
   }

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      int mode = this.mode;
      // These are unboxing casts: an argument that is not a Boolean throws ClassCastException, and
      // null throws NullPointerException.
      boolean firstFlag = (Boolean)first;
      boolean secondFlag = (Boolean)second;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)completion;
      // Any nonzero mode gives a copy with mode 1; for example mode 7 yields mode 1, which still
      // takes the kotlin.Pair branch.
      switch(mode) {
      case 0: {
         BooleanPairCollector collector = new BooleanPairCollector(3, continuation, 0);
         collector.flagA = firstFlag;
         collector.flagB = secondFlag;
         return collector.invokeSuspend(kotlin.Unit.INSTANCE);
      }
      default: {
         BooleanPairCollector collector = new BooleanPairCollector(3, continuation, 1);
         collector.flagA = firstFlag;
         collector.flagB = secondFlag;
         return collector.invokeSuspend(kotlin.Unit.INSTANCE);
      }
      }
   }
}
