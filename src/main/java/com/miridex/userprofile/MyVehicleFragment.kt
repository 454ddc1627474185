/*
 * Shows a form for a vehicle's make, model, year, color and VIN, stored as fields of the user
 * profile in the injected ApplicationState, with a camera overlay that can scan the VIN. Content
 * loads the fields from the profile through a LaunchedEffect and renders them in a LazyColumn.
 * While the shared cameraOn flag is true, it stacks VINCapture above the list in a Box. The VIN's
 * search icon sets that flag; a detected VIN, back, or leaving the screen clears it. save(),
 * reached from Done on the VIN field, checks all five fields before copying them into the profile.
 */
package com.miridex.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.BackPressHandler
import com.miridex.common.ui.camera.VINCapture
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MyVehicleFragment : CommonFragment() {

    /**
     * Resolved by Koin. Besides the profile, this holder owns the cameraOn flag, which this screen
     * both reads and writes. The flag therefore lives outside this composition, which is why
     * disposal must clear it.
     */
    val applicationState: ApplicationState by inject()

    @Composable
    fun Content() {
        // Never leave the VIN camera open once this screen is gone
        DisposableEffect(true) {
            // The constant key means the effect is set up once and disposed only when Content
            // leaves composition, not on recomposition.
            onDispose { applicationState.setCameraOn(false) }
        }

        // Read by save(), by BackPressHandler and by the overlay check, so a change to the flag
        // updates all three.
        val cameraOn = applicationState.cameraOn.collectAsState()

        val makeLabel = stringResource(R.string.vehicle_make)
        val modelLabel = stringResource(R.string.vehicle_model)
        val yearLabel = stringResource(R.string.vehicle_year)
        val colorLabel = stringResource(R.string.vehicle_color)
        val vinLabel = stringResource(R.string.vehicle_vin)
        // Format for the message shown under an empty required field
        val emergencyContactNumber_2 = stringResource(R.string.emergency_contact_number) + " %s"

        // Each of the five fields holds a TextFieldValue that starts empty, and isComplete below
        // requires all five.
        val (make, setMake) = remember { mutableStateOf(TextFieldValue("")) }
        val (model, setModel) = remember { mutableStateOf(TextFieldValue("")) }
        val (year, setYear) = remember { mutableStateOf(TextFieldValue("")) }
        val (color, setColor) = remember { mutableStateOf(TextFieldValue("")) }
        val (vin, setVin) = remember { mutableStateOf(TextFieldValue("")) }
        // False until the first save() that gets past the camera check, and never reset
        // afterwards.
        val (showErrors, setShowErrors) = remember { mutableStateOf(false) }

        // Make, model and year each request the next requester from their Next action.
        val (makeFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (modelFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (yearFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (colorFocusRequester) = remember { mutableStateOf(FocusRequester()) }

        // Each new value restarts the LaunchedEffect below and overwrites the form.
        val userProfile = applicationState.userProfile.collectAsState()

        // Scroll and save coroutines started here are cancelled if Content leaves composition.
        val coroutineScope = rememberCoroutineScope()

        val lazyListState = rememberLazyListState()

        val interactionSource = remember { MutableInteractionSource() }

        val keyboardController = LocalSoftwareKeyboardController.current

        // While the camera is shown, back closes it instead of leaving the screen
        BackPressHandler({ applicationState.setCameraOn(false) }, cameraOn.value)

        // Fill the form from the stored profile whenever it changes
        LaunchedEffect(userProfile.value) {
            // A null profile leaves the fields unchanged. A new profile value
            // overwrites both typed text and a scanned VIN.
            userProfile.value?.let { vehicle ->
                setMake(TextFieldValue(vehicle.vehicleMake.orEmpty()))
                setModel(TextFieldValue(vehicle.vehicleModel.orEmpty()))
                setYear(TextFieldValue(vehicle.vehicleYear.orEmpty()))
                setColor(TextFieldValue(vehicle.vehicleColor.orEmpty()))
                setVin(TextFieldValue(vehicle.vehicleVinNumber.orEmpty()))
            }
        }

        // Box stacks its children in order, so VINCapture, declared after the LazyColumn, covers
        // the form while it is shown.
        Box {
            LazyColumn(
                // Tapping outside the fields hides the keyboard
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { keyboardController?.hide() }
                ),
                state = lazyListState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Recomputed with each recomposition of the list content. Whitespace-only text
                // counts as missing, text is saved untrimmed, and year is only checked for being
                // non-blank, so any text passes.
                val isComplete = make.text.isNotBlank() && model.text.isNotBlank() &&
                    year.text.isNotBlank() && color.text.isNotBlank() && vin.text.isNotBlank()

                // Stores the vehicle, or scrolls up to the first error when a field is missing
                fun save() {
                    // While the camera overlay is up, Done does nothing at all: errors are not
                    // turned on, and nothing scrolls or saves.
                    if (cameraOn.value) return
                    setShowErrors(true)
                    // Example: with make, model, year and color filled but VIN blank, isComplete
                    // is false. The list animates to item 0 (the make field), and the VIN field
                    // shows its error.
                    if (!isComplete) {
                        coroutineScope.launch { lazyListState.animateScrollToItem(0) }
                        return
                    }
                    // With no loaded profile nothing is saved, though error display is already on.
                    val profile = userProfile.value ?: return
                    // Only the five vehicle fields change in the copy, and the rest of the profile
                    // is kept as it was read when save ran. save() returns before the write
                    // finishes.
                    coroutineScope.launch {
                        applicationState.setUserProfile(
                            profile.copy(
                                vehicleMake = make.text,
                                vehicleModel = model.text,
                                vehicleYear = year.text,
                                vehicleColor = color.text,
                                vehicleVinNumber = vin.text
                            )
                        )
                    }
                }

                item {
                    // Error text appears only after showErrors is set and while the field is
                    // blank. The label fills the %s in emergencyContactNumber_2.
                    val isMissing = showErrors && make.text.isBlank()
                    OutlinedTextField(
                        value = make,
                        onValueChange = setMake,
                        modifier = Modifier.fillMaxWidth().focusRequester(makeFocusRequester),
                        label = { Text(makeLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(makeLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { modelFocusRequester.requestFocus() }),
                        singleLine = true
                    )
                }

                item {
                    val isMissing = showErrors && model.text.isBlank()
                    OutlinedTextField(
                        value = model,
                        onValueChange = setModel,
                        modifier = Modifier.fillMaxWidth().focusRequester(modelFocusRequester),
                        label = { Text(modelLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(modelLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { yearFocusRequester.requestFocus() }),
                        singleLine = true
                    )
                }

                item {
                    val isMissing = showErrors && year.text.isBlank()
                    OutlinedTextField(
                        value = year,
                        onValueChange = setYear,
                        modifier = Modifier.fillMaxWidth().focusRequester(yearFocusRequester),
                        label = { Text(yearLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(yearLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { colorFocusRequester.requestFocus() }),
                        singleLine = true
                    )
                }

                item {
                    val isMissing = showErrors && color.text.isBlank()
                    OutlinedTextField(
                        value = color,
                        onValueChange = setColor,
                        modifier = Modifier.fillMaxWidth().focusRequester(colorFocusRequester),
                        label = { Text(colorLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(colorLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true
                    )
                }

                // Done here calls save(), which ignores the call while the camera overlay is open.
                item {
                    val isMissing = showErrors && vin.text.isBlank()
                    OutlinedTextField(
                        value = vin,
                        onValueChange = setVin,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(vinLabel) },
                        // Opens the camera to scan the VIN
                        trailingIcon = {
                            IconButton(onClick = { applicationState.setCameraOn(true) }) {
                                // The label doubles as the icon's content description.
                                Icon(Icons.Default.Search, contentDescription = vinLabel)
                            }
                        },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(vinLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { save() }),
                        singleLine = true
                    )
                }
            }

            if (cameraOn.value) {
                // Shown only while cameraOn is true. A detected VIN replaces the field's text and
                // closes the camera, but it is not stored until save() runs.
                VINCapture(
                    onVinDetected = { detectedVin ->
                        setVin(TextFieldValue(detectedVin))
                        applicationState.setCameraOn(false)
                    }
                )
            }
        }
    }

    /**
     * Hosts Content in a ComposeView. The explicit this@MyVehicleFragment picks the fragment's own
     * Content inside the view's receiver scope.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                this@MyVehicleFragment.Content()
            }
        }
    }

}
