/*
 * A callback whose kind picks its action. Kind 0 only casts its input to ReportBuilder. Any other
 * kind moves a map camera to zoom 15, flat and north-up, over the first LatLng in reasons.
 */
package app.car

import app.report.ReportBuilder
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraPositionUpdater(
    val reasons: List<*>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                input as ReportBuilder
            }

            else -> {
                val currentState = input as CameraPositionState
                // An empty list or a null first element falls back to (10.0, 10.0), and a first
                // element that is not a LatLng throws.
                val targetLocation = reasons.firstOrNull() as LatLng? ?: LatLng(10.0, 10.0)
                currentState.position = CameraPosition(targetLocation, 15f, 0f, 0f)
            }
        }
    }
}
