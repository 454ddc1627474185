/*
 * A one-argument UI callback whose behaviour is chosen by type. The argument and the three slots
 * are cast for that kind. Kind 3 opens the URL annotation under a tap offset, kind 6 turns the
 * camera off and runs one of two actions by index, and kind 7 applies an indexed vehicle type to
 * the checklist form. Every other kind does nothing, and all kinds return Unit.
 */
package app.pelvatia.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.checklist.ui.ChecklistFormViewModel
import app.form.ui.VEHICLE_TYPE_OPTIONS
import app.form.ui.VehicleType
import com.miridex.common.ApplicationState

public class UiCallbackLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int
) : (Any?) -> Any {
    /**
     * The VIN is stored in second and the plate number in third, which is how kind 7 reads them.
     */
    public constructor(
        viewModel: ChecklistFormViewModel,
        plateNumber: String,
        vin: String
    ) : this(viewModel, vin, plateNumber, 7)

    override fun invoke(obj: Any?): Any = when (type) {
        3 -> {
            val offset = obj as Offset
            val layoutResult = (first as MutableState<TextLayoutResult?>).value
            // A tap that arrives before any text layout exists is ignored.
            if (layoutResult != null) {
                val position = layoutResult.getOffsetForPosition(offset)
                // Only annotations covering the single tapped character position are considered,
                // and only the first one is used. It is opened only if its tag is URL.
                val annotation = (second as AnnotatedString).getStringAnnotations(position, position).firstOrNull()
                if (annotation != null && annotation.tag == "URL") {
                    (third as UriHandler).openUri(annotation.item)
                }
            }
            Unit
        }
        6 -> {
            (first as ApplicationState).setCameraOn(false)
            // The argument is compared with the boxed values 0 and 1. Any other value only turns
            // the camera off.
            if (obj == 0) {
                (second as Function0<Unit>).invoke()
            } else if (obj == 1) {
                (third as Function0<Unit>).invoke()
            }
            Unit
        }
        7 -> {
            // The argument is an index into VEHICLE_TYPE_OPTIONS, and the first element of the
            // chosen pair is the type. An index out of range throws.
            val vehicleType = VEHICLE_TYPE_OPTIONS[obj as Int].first
            val vm = first as ChecklistFormViewModel
            // CLEAR is stored as null, so the form then holds no vehicle type.
            if (vehicleType == VehicleType.CLEAR)
                vm.onVehicleTypeChanged(null)
            else
                vm.onVehicleTypeChanged(vehicleType)
            // Only MY_VEHICLE restores the captured plate number and VIN. Every other choice,
            // CLEAR included, sets both fields to empty strings.
            when (vehicleType) {
                VehicleType.MY_VEHICLE -> {
                    vm.onPlateNumberChanged(third as String)
                    vm.onVinChanged(second as String)
                }
                else -> {
                    vm.onPlateNumberChanged("")
                    vm.onVinChanged("")
                }
            }
            Unit
        }
        // Kinds 0-2, 4, 5, 8 and the rest build screens of other parts: UiCallbackLambda.2.kt.
        else -> Unit
    }
}
