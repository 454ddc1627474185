/*
 * A view model that gives EnqueuePhoneValidationJob its Context lazy and the validatePhone tag;
 * both lazies are synchronized and built by LazyInitializer with selectors 14 and 15.
 */
package app.companion;

import app.initializers.LazyInitializer;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

import androidx.lifecycle.ViewModel;

public final class PhoneValidationViewModel extends ViewModel implements org.koin.core.component.KoinComponent {
   /**
    * Used as the tag on the phone validation work request.
    */
   public final String validatePhoneKey = "validatePhone";
   public final Object workerUtilsLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 14));
   public final Object contextLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 15));

   @Override
   public final org.koin.core.Koin getKoin() {
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }
}
