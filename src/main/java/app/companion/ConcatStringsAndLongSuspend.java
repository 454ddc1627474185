/*
 * A suspend lambda over three values that casts them to two Strings and a long and returns them as
 * a three-element list in argument order. invoke copies them into a new instance and runs its
 * invokeSuspend at once.
 */
package app.companion;

import kotlin.ResultKt;

public final class ConcatStringsAndLongSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
   public String text;
   public String label;
   public long timestamp;

   public ConcatStringsAndLongSuspend(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String text = this.text;
      String label = this.label;
      long timestamp = this.timestamp;
      return kotlin.collections.CollectionsKt.listOf(new Object[]{text, label, timestamp});
   }

   @Override
   public final Object invoke(Object text, Object label, Object timestamp, Object completion) {
      String textValue = (String)text;
      String labelValue = (String)label;
      // Any Number is accepted for the timestamp; an Integer 5 becomes 5L, and a Double is
      // truncated toward zero.
      long timestampValue = ((Number)timestamp).longValue();
      ConcatStringsAndLongSuspend lambda = new ConcatStringsAndLongSuspend(4, (kotlin.coroutines.Continuation)completion);
      lambda.text = textValue;
      lambda.label = labelValue;
      lambda.timestamp = timestampValue;
      return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
   }
}
