/*
 * Lays out a top-aligned row holding SaveButton, imported here as PinPad, and gives it two
 * remembered callbacks. Save runs VehicleSaveAction, which stores the edited vehicle texts in the
 * profile, reports false and scrolls the list to the top; cancel only reports false. isLocked is
 * read during composition, so changing it recomposes the row and PinPad receives its inverse.
 */
package app.contacts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import app.contacts.SaveButton as PinPad
import com.miridex.common.model.UserProfile
import com.miridex.userprofile.MyVehicleFragment

/**
 * VehicleSectionContent.kt
 * ---------------------------------------------------------
 * Purpose:
 *     Composable content panel for the My Vehicle section.
 *     Renders the PinPad with a save and a cancel callback.
 * ---------------------------------------------------------
 */
@Composable
internal fun VehicleSectionContent(
    isEditable: Boolean,
    isLocked: MutableState<Boolean>,
    profileState: MutableState<UserProfile?>,
    vehicleMakeState: TextFieldValue,
    vehicleModelState: TextFieldValue,
    vehicleColorState: TextFieldValue,
    vehiclePlateState: TextFieldValue,
    vehicleVinState: TextFieldValue,
    fragment: MyVehicleFragment,
    onProfileSaved: (Boolean) -> Unit,
    scope: CoroutineScope,
    scrollState: LazyListState
) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Keyed on every captured value. TextFieldValue is immutable, so each edit produces a new
        // key and a fresh action that copies the current text instead of stale text.
        val saveAction = remember(
            profileState, vehicleMakeState, vehicleModelState,
            vehicleColorState, vehiclePlateState, vehicleVinState,
            fragment, onProfileSaved, scope, scrollState
        ) {
            VehicleSaveAction(
                vehicleMakeState, vehicleModelState,
                vehicleColorState, vehiclePlateState, vehicleVinState,
                fragment, onProfileSaved, scope, profileState, scrollState
            )
        }
        // Remembered only on onProfileSaved, so the lambda keeps the same identity across
        // recompositions unless that callback changes.
        val cancelAction = remember(onProfileSaved) { { onProfileSaved(false) } }
        PinPad(isEditable, !isLocked.value, saveAction, cancelAction)
    }
}
