/*
 * Renders one form row as a date, text or camera field chosen by an integer. The untyped scope and
 * scope3 arguments are cast to whatever the chosen editor needs.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.pin.FieldEditor
import app.text.FieldState
import app.ui.form.cameraField
import app.ui.form.editDateField
import com.miridex.userprofile.AboutMeFragment
import com.miridex.userprofile.MyVehicleFragment
import java.time.LocalDate

@Composable
fun LazyItemScope.VehicleItem(
    value: Int,
    scope: Any,
    onChange: Boolean,
    scope2: String,
    onSave: (String) -> Unit,
    label: String,
    scope3: Any
) {
    // value picks the editor: 0 a date field, 1 a text field, anything else a camera field
    when(value) {
        // Here scope must be an AboutMeFragment and scope3 a LocalDate or null; any other type
        // throws ClassCastException.
        0 -> (scope as com.miridex.userprofile.AboutMeFragment).requireContext().editDateField(
            enabled = onChange,
            label = scope2,
            value = scope3 as LocalDate?,
            onChange = onSave,
            formattedLabel = String.format(label, scope2)
        )

        1 -> FieldEditor.EditableField(
            context = (scope as AboutMeFragment).requireContext(),
            editable = onChange,
            label = scope2,
            scope = (scope3 as FieldState),
            onChange = onSave,
            formattedLabel = String.format(label, scope2)
        )
        else -> {
            // In this branch the roles swap: scope3 must be a MyVehicleFragment and scope a
            // FieldState.
            val vehicleFragment = scope3 as MyVehicleFragment
            // Because remember sits inside this branch, the camera action is kept only while value
            // selects the camera field. It is rebuilt when the fragment changes.
            val onPicture = remember(vehicleFragment) { MyVehicleCameraAction(vehicleFragment, 1) }
            cameraField(
                editable = onChange,
                label = scope2,
                state = (scope as FieldState),
                onChange = onSave,
                formattedLabel = String.format(label, scope2),
                onPicture = onPicture
            )
        }
    }
}
