package app.companion;

import K4.l7_2;

import kotlin.LazyKt;

import androidx.lifecycle.f0_2;

public final class PhoneValidationViewModel extends f0_2 implements Qb.a_2 {
   /**
    * Every job built from this model passes this same key to its request builder.
    */
   public final String validatePhoneKey = "validatePhone";
   public final Object workerUtilsLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 14));
   /**
    * Read through getValue by the job to get the Context it uses.
    */
   public final Object contextLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 15));

   @Override
   public final Pb.a_2 getKoin() {
      return l7_2.a();
   }
}
