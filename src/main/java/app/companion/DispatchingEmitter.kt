/*
 * Forwards values to the upstream collector, filtering or unwrapping each one by the label fixed
 * at construction. Each emit casts the value to the type its label expects, so a value of the
 * wrong type raises ClassCastException instead of being dropped. Six labels pass only true
 * Booleans. Label 2 passes only false, label 4 any non-null value, label 5 only LoggedOut, and
 * label 9 anything but PersonalSafety. Label 8 passes true only while SdkClient has no user id.
 * Values that fail a filter are dropped silently, and any other label unwraps a DataStore State.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.companion

import kotlin.NoWhenBranchMatchedException as RemoteRuntimeException
import app.car.SdkCore as SdkClient
import com.miridex.common.ApplicationState
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.FlowCollector

class DispatchingEmitter (
    val upstream: FlowCollector<Any?>,
    val label: Int
): FlowCollector<Any?> {
    // label selects the filter applied before a value is forwarded upstream
    override suspend fun emit(value: Any?) {
        when(label) {
            0 -> {
                // The cast throws on null as well as on a non-Boolean value, unlike label 4's
                // explicit null check.
                val emitted = value as Boolean
                if (emitted) {
                    upstream.emit(emitted)
                }
            }
            1 -> {
                val emitted = value as Boolean
                if (emitted) {
                    upstream.emit(emitted)
                }
            }
            2 -> {
                val emitted = value as Boolean
                // Label 2 inverts the test, so a true value is dropped here while every other
                // Boolean label forwards it.
                if (!emitted) {
                    upstream.emit(emitted)
                }
            }
            3 -> {
                val emitted = value as Boolean
                if (emitted) {
                    upstream.emit(emitted)
                }
            }
            4 -> {
                // No cast is made, so this label accepts a value of any type and only filters out
                // null.
                if (value != null) {
                    upstream.emit(value)
                }
            }
            5 -> {
                val emitted = value as ApplicationState.LoggedInState
                if (emitted == ApplicationState.LoggedInState.LoggedOut ) {
                    upstream.emit(emitted)
                }
            }
            6 -> {
                val emitted = value as Boolean
                if (emitted ) {
                    upstream.emit(emitted)
                }
            }
            7 -> {
                val emitted = value as Boolean
                if (emitted) {
                    upstream.emit(emitted)
                }
            }
            8 -> {
                val emitted = value as Boolean
                if (emitted) {
                    // The user id is read again on every emission, so the same true value may pass
                    // at one time and be dropped at another.
                    if (SdkClient.getUserId() == null) {
                        upstream.emit(emitted)
                    }
                }
            }
            9 -> {
                val emitted = value as ApplicationState.FleetFeatures
                if (emitted != ApplicationState.FleetFeatures.PersonalSafety) {
                    upstream.emit(emitted)
                }
            }
            10 -> {
                val emitted = value as Boolean
                if (emitted) {
                    upstream.emit(emitted)
                }
            }
            else -> {
                // Any label outside 0..10 treats the value as a StoreState. Data is unwrapped and
                // forwarded, final and read-error states rethrow their stored error, and an
                // uninitialized state throws IllegalStateException. Anything else throws
                // RemoteRuntimeException.
                val z : androidx.datastore.core.State<*> = value as androidx.datastore.core.State<*>
                if (z is Final<*>) {
                    throw  z.finalException
                } else if (z is Data<*>) {
                    // Only the Data case reaches upstream; the unwrapped value itself may be null.
                    upstream.emit(z.value)
                } else if (z is ReadException<*>) {
                    throw z.readException
                } else if (z is UnInitialized) {
                    throw
                    IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    throw RemoteRuntimeException()
                }
            }
        }

    }

}
