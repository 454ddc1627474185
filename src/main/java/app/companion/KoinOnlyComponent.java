package app.companion;

import K4.l7_2;

public final class KoinOnlyComponent implements Qb.a_2 {
   @Override
   public final Pb.a_2 getKoin() {
      // Holds no state; getKoin always returns whatever l7_2.a() gives.
      return l7_2.a();
   }
}
