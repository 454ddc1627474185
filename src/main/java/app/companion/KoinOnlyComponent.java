package app.companion;

import org.koin.core.context.GlobalContext;

public final class KoinOnlyComponent implements org.koin.core.component.KoinComponent {
   @Override
   public final org.koin.core.Koin getKoin() {
      // Holds no state; getKoin always returns whatever org.koin.core.context.GlobalContext.INSTANCE.get() gives.
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }
}
