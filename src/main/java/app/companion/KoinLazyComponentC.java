/*
 * A Koin component holding a synchronized lazy built by LazyInitializer with selector 1, which
 * getTripStateManager reads and casts to TripStateManager.
 */
package app.companion;

import app.initializers.LazyInitializer;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

public final class KoinLazyComponentC implements org.koin.core.component.KoinComponent {
   public final Object lazyValue$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 1));

   @Override
   public final org.koin.core.Koin getKoin() {
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }

   public final app.trip.TripStateManager getTripStateManager() {
      // The first call runs the initializer; later calls return the same cached object.
      return (app.trip.TripStateManager) ((kotlin.Lazy) lazyValue$delegate).getValue();
   }
}
