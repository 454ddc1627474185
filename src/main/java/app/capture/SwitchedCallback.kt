/*
 * Turns a finished location task into an out-of-bounds decision for the checker held in source. A
 * failed task, or an address that cannot be resolved, ends the check without a decision. Otherwise
 * the first geocoded address's country name is stored, and its country code is checked against the
 * personal safety countries. The result goes into the BooleanRef passed as extra and into
 * ApplicationState, and every kind-1 path ends by clearing checker.checking.
 */
package app.capture

import android.location.Address
import android.location.Geocoder
import android.location.Location
import timber.log.Timber
import app.companion.LocationPermissionChecker as OutOfBoundsChecker
import com.miridex.common.ApplicationState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Callback shared by several call sites; [kind] selects the behaviour and
 * [source] and [extra] carry the captured values. Kind 1, the out-of-bounds check's location result, is
 * built here; the other kinds (CameraX, Firebase, transport) stand in SwitchedCallback.2.kt, out of the build.
 */
class SwitchedCallback(
    val source: Any?,
    val kind: Int,
    val extra: Any?,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val successful = task.isSuccessful
                val checker = source as OutOfBoundsChecker
                if (!successful) {
                    task.toString()
                    Timber.e(null as String?)
                    // On this path the BooleanRef in extra keeps whatever value it already had.
                    checker.checking = false
                } else {
                    val location = task.result as Location
                    var address: Address? = null
                    // Geocoder errors, such as an IOException, are caught and handled the same as
                    // a missing address.
                    try {
                        val fromLocation = Geocoder(checker.context)
                            .getFromLocation(location.latitude, location.longitude, 1)
                        if (fromLocation != null) {
                            // Only one result was requested, so only the first entry is used; an
                            // empty list leaves address null.
                            address = fromLocation.firstOrNull() as Address?
                        }
                    } catch (e: Exception) {
                        e.toString()
                        Timber.e(null as String?)
                    }
                    if (address == null) {
                        Timber.d(null as String?)
                        checker.checking = false
                    } else {
                        // applicationState is a Lazy, so the first access of value may create the
                        // ApplicationState.
                        val state = (checker.applicationState as Lazy<*>).value as ApplicationState
                        val countryName: String? = address.countryName
                        // A null country name leaves the stored name unchanged.
                        if (countryName != null) state.setCurrentGeoCoderCountryName(countryName)
                        val lazyState = checker.applicationState as Lazy<*>
                        val outOfBounds: Boolean
                        // The country counts as out of bounds only for a personal safety fleet
                        // whose list lacks the code. Any other fleet is never out of bounds, and a
                        // null country code is never in the list.
                        if ((lazyState.value as ApplicationState).isPersonalSafetyFleet() &&
                            !((lazyState.value as ApplicationState).personalSafetyCountries.value as List<*>)
                                .contains(address.countryCode)
                        ) {
                            outOfBounds = true
                        } else {
                            outOfBounds = false
                        }
                        (extra as BooleanRef).element = outOfBounds
                        if (outOfBounds) {
                            Timber.d(null as String?)
                            (lazyState.value as ApplicationState).setOutOfBounds(true)
                            checker.checking = false
                        } else {
                            address.countryCode
                            Timber.d(null as String?)
                            (lazyState.value as ApplicationState).setOutOfBounds(false)
                            checker.checking = false
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
