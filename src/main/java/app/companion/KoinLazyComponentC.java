package app.companion;

import K4.l7_2;

import kotlin.LazyKt;

public final class KoinLazyComponentC implements Qb.a_2 {
   /**
    * Lazy delegate requested in SYNCHRONIZED mode, with this instance as owner.
    */
   public final Object lazyValue$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 1));

   @Override
   public final Pb.a_2 getKoin() {
      return l7_2.a();
   }
}
