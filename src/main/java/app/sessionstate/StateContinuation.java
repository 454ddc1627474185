/*
 * Saved state for a suspending onFlagsChanged call on a TaggedCollector. On resume it stores the
 * result and calls that method again, passing itself, so the method can continue from where it
 * suspended.
 */
package app.sessionstate;

import app.sessions.TaggedCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
   public TaggedCollector savedCollector;
   public final TaggedCollector repository;
   public Object value;
   public int resultFlags;

   public StateContinuation(TaggedCollector repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   // Stores the result, marks the continuation as resumed and re-enters the suspending call.
   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      // Setting the sign bit lets the callee tell a resumption apart from a first entry.
      this.resultFlags |= Integer.MIN_VALUE;
      return this.repository.onFlagsChanged(null, this);
   }
}
