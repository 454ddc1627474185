package app.contacts

import com.miridex.common.model.UserProfile
import com.miridex.userprofile.MyVehicleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * VehicleSaveAction.kt
 * ---------------------------------------------------------
 * Purpose:
 *     Save callback implementation that copies the vehicle
 *     field values into a UserProfile object and hands it
 *     to the fragment's application state.
 *
 * Context:
 *     This action is passed to PinPad as the save callback.
 * ---------------------------------------------------------
 */
internal class VehicleSaveAction(
    private val vehicleMakeState: TextFieldValue,
    private val vehicleModelState: TextFieldValue,
    private val vehicleColorState: TextFieldValue,
    private val vehiclePlateState: TextFieldValue,
    private val vehicleVinState: TextFieldValue,
    private val fragment: MyVehicleFragment,
    private val onProfileSaved: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val profileState: MutableState<UserProfile?>,
    private val scrollState: LazyListState
) : () -> Unit {

    /**
     * invoke:
     * ---------------------------------------------------------
     * ✦ Pattern:
     *     Function-as-class callback (() -> Unit)
     *
     * ✦ Flow:
     *     Copy current profile (or start a new one) → overwrite
     *     vehicle fields from the text field values → push the
     *     updated model into ApplicationState → call
     *     onProfileSaved(false) → scroll the list back to the
     *     first item.
     * ---------------------------------------------------------
     */
    override fun invoke() {
        // Starts from copy() of profileState's current value, or a new UserProfile when it is
        // null. profileState itself is never assigned here.
        val profile = (profileState.value?.copy() ?: UserProfile())

        // The text comes from the TextFieldValue given at construction. A later edit is saved only
        // once a new action is built with it.
        profile.vehicleMake = vehicleMakeState.text
        profile.vehicleModel = vehicleModelState.text
        profile.vehicleColor = vehicleColorState.text
        profile.vehiclePlate = vehiclePlateState.text
        profile.vehicleVinNumber = vehicleVinState.text
        // The updated profile goes only to the fragment's application state. profileState keeps
        // its previous value.
        fragment.applicationState.setUserProfile(profile)
        onProfileSaved(false)

        // Launched after the profile is stored and the callback has run. invoke returns without
        // waiting, and scrollToItem jumps without animation.
        scope.launch { scrollState.scrollToItem(0) }
    }
}
