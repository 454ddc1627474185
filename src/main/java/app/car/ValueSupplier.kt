package app.car

import app.car.SdkServiceManager as AppContextProvider
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat as LocationSupport
import com.google.android.gms.maps.GoogleMapOptions

// Callbacks selected by [kind]; those without a value of their own return Unit.
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds without a case, such as 0, return Unit. The other kinds are in ValueSupplier.2.kt.
        var value: Any? = Unit
        when (kind) {
            4 -> return GoogleMapOptions()
            6 -> {
                val systemService = AppContextProvider.getContext().getSystemService(Context.LOCATION_SERVICE)
                // Reports whether location is enabled on the LocationManager obtained from the app
                // context.
                return LocationSupport.isLocationEnabled(systemService as LocationManager)
            }
        }
        return value
    }
}
