package app.car

import app.car.SdkServiceManager as AppContextProvider
import android.content.Context
import android.location.LocationManager
import app.companion.UpdateHandler
import app.location.LocationSupport
import app.settings.SettingsDefaults
import app.state.ClosedState
import app.state.ErrorState
import app.state.IdleState
import app.state.PendingState
import app.state.ReadyState
import com.google.android.gms.maps.GoogleMapOptions

// Callbacks selected by [kind]; those without a value of their own return Unit. R8 merged these
// kinds (app update, settings defaults, Apollo's network state) with the SDK's; ValueSupplier.kt
// holds kinds 4 and 6, which build. Kind 7 is an obfuscated Apollo class, the app.state kinds are
// declared nowhere.
class ValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds without a case, such as 0, return Unit. Kind 3 returns what
        // SettingsDefaults.create() produced.
        var value: Any? = Unit
        when (kind) {
            1 -> return UpdateHandler()
            3 -> value = SettingsDefaults.create()
            7 -> return com.apollographql.apollo.network.a()
            10 -> return IdleState.instance
            11 -> return PendingState.instance
            12 -> return ReadyState.instance
            13 -> return ClosedState.instance
            14 -> return ErrorState.instance
            15 -> return PendingState.fallback
        }
        return value
    }
}
