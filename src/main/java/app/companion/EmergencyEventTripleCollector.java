/*
 * A suspend lambda over three EmergencyEvent values that returns them as a list in argument order.
 * invoke casts the arguments, stores them in a new collector and runs its invokeSuspend at once
 * with Unit, so nothing is kept on the receiver.
 */
package app.companion;

import kotlin.ResultKt;

import com.miridex.common.emergencyEvents.EmergencyEvent;

public final class EmergencyEventTripleCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
   public EmergencyEvent first;
   public EmergencyEvent second;
   public EmergencyEvent third;

   public EmergencyEventTripleCollector(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here instead of producing the list.
      ResultKt.throwOnFailure(result);
      return kotlin.collections.CollectionsKt.listOf(new EmergencyEvent[]{this.first, this.second, this.third});
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object completion) {
      // An argument that is not an EmergencyEvent throws ClassCastException; null passes the cast
      // and ends up in the list.
      EmergencyEvent firstEvent = (EmergencyEvent)first;
      EmergencyEvent secondEvent = (EmergencyEvent)second;
      EmergencyEvent thirdEvent = (EmergencyEvent)third;
      EmergencyEventTripleCollector collector = new EmergencyEventTripleCollector(4, (kotlin.coroutines.Continuation)completion);
      collector.first = firstEvent;
      collector.second = secondEvent;
      collector.third = thirdEvent;
      return collector.invokeSuspend(kotlin.Unit.INSTANCE);
   }
}
