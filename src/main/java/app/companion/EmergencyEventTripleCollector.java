package app.companion;

import M4.t0_2;

import com.miridex.common.emergencyEvents.EmergencyEvent;

public final class EmergencyEventTripleCollector extends r9.i_2 implements kotlin.jvm.functions.Function4 {
   public EmergencyEvent first;
   public EmergencyEvent second;
   public EmergencyEvent third;

   public EmergencyEventTripleCollector(int arity, p9.d_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      q9.a_2 suspended = q9.a_2.COROUTINE_SUSPENDED;
      t0_2.b(result);
      // Events stay in argument order, and a null argument stays null in its slot.
      return m9.o_2.i(new EmergencyEvent[]{this.first, this.second, this.third});
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object completion) {
      EmergencyEvent firstEvent = (EmergencyEvent)first;
      EmergencyEvent secondEvent = (EmergencyEvent)second;
      EmergencyEvent thirdEvent = (EmergencyEvent)third;
      // A fresh instance per call keeps the captured events of separate invocations apart.
      EmergencyEventTripleCollector collector = new EmergencyEventTripleCollector(4, (p9.d_2)completion);
      collector.first = firstEvent;
      collector.second = secondEvent;
      collector.third = thirdEvent;
      return collector.invokeSuspend(app.kotlin.support.C_2.a);
   }
}
