/*
 * A Koin component holding one synchronized lazy built by LazyInitializer with selector 11, so the
 * value is computed at most once; getKoin returns the global Koin.
 */
package app.companion;

import app.initializers.LazyInitializer;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

public final class KoinLazyComponentA implements org.koin.core.component.KoinComponent {
   public final Object lazyValue$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 11));

   @Override
   public final org.koin.core.Koin getKoin() {
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }
}
