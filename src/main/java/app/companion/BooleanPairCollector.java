package app.companion;

import M4.t0_2;

public final class BooleanPairCollector extends r9.i_2 implements kotlin.jvm.functions.Function3 {
   /**
    * Mode 0 passes the two flags as a Boolean array to m9.o_2.i; any other mode builds an l9.l_2
    * from them.
    */
   public final int mode;
   public boolean flagA;
   public boolean flagB;

   public BooleanPairCollector(int arity, p9.d_2 completion, int mode) {
      super(arity, completion);
      this.mode = mode;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.mode) {
      case 0: {
         q9.a_2 suspended = q9.a_2.COROUTINE_SUSPENDED;
         t0_2.b(result);
         Boolean[] flags = new Boolean[]{this.flagA, this.flagB};
         return m9.o_2.i(flags);
      }
      default: {
         q9.a_2 suspended = q9.a_2.COROUTINE_SUSPENDED;
         t0_2.b(result);
         return new l9.l_2(this.flagA, this.flagB);
      }
      }
   }

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      int mode = this.mode;
      // Unboxing means a null argument throws NullPointerException.
      boolean firstFlag = (Boolean)first;
      boolean secondFlag = (Boolean)second;
      p9.d_2 continuation = (p9.d_2)completion;
      // Any nonzero mode gives a copy with mode 1; for example mode 7 yields mode 1, which still
      // takes the l9.l_2 branch.
      switch(mode) {
      case 0: {
         BooleanPairCollector collector = new BooleanPairCollector(3, continuation, 0);
         collector.flagA = firstFlag;
         collector.flagB = secondFlag;
         return collector.invokeSuspend(app.kotlin.support.C_2.a);
      }
      default: {
         BooleanPairCollector collector = new BooleanPairCollector(3, continuation, 1);
         collector.flagA = firstFlag;
         collector.flagB = secondFlag;
         return collector.invokeSuspend(app.kotlin.support.C_2.a);
      }
      }
   }
}
