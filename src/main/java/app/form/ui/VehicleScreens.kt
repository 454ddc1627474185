/*
 * Builds the vehicle-information step of a checklist form in Jetpack Compose: a plate-number row,
 * a VIN row with a camera button and a vehicle-type row that opens an action sheet, together with
 * a progress bar and action buttons. Each row shows state collected from ChecklistFormViewModel
 * and sends edits back to it, so the view model holds the values and the rows recompose when they
 * change. VehicleInfoScreen owns the flag that shows the chooser; VehicleTypeSelector only asks
 * for it through a callback, and the picked index goes to a UiCallbackLambda built with the plate
 * and VIN strings the caller passes in. Focus is handled the same way in every row: keyboard
 * actions move focus down, taps outside a field clear it, and losing focus hides the keyboard.
 */
@file:OptIn(ExperimentalComposeUiApi::class)
@file:JvmName("VehicleScreens")

package app.form.ui

import app.R
import app.checklist.ui.ChecklistFormViewModel
import app.pelvatia.ui.UiCallbackLambda
import com.miridex.common.ApplicationState
import com.miridex.common.ui.ActionSheet
import com.miridex.common.ui.BackPressHandler
import com.miridex.common.ui.drawIndicatorLine
import com.miridex.common.ui.theming.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Selectable vehicle types with the string resource shown for each
val VEHICLE_TYPE_OPTIONS: List<Pair<VehicleType, Int>> = listOf(
    Pair(VehicleType.MY_VEHICLE, R.string.vehicle_type_my_vehicle),
    Pair(VehicleType.RENTAL_CAR, R.string.vehicle_type_rental_car),
    Pair(VehicleType.POOL_CAR, R.string.vehicle_type_pool_car),
    Pair(VehicleType.OTHER, R.string.vehicle_type_other),
    Pair(VehicleType.CLEAR, R.string.vehicle_type_reset)
)

/**
 * Fixed width shared by the label column of all three rows, so their input columns start at the
 * same x position.
 */
val LABEL_WIDTH = 130.dp

/**
 * A controlled single-line field: it shows plateNumberView and forwards every edit to
 * onPlateNumberChanged, so typed text only appears once the view model publishes the new value.
 */
@Composable
fun PlateNumberField(viewModel: ChecklistFormViewModel) {
    // Destructuring a MutableState yields its value, so this keeps one FocusRequester across
    // recompositions and drops the setter.
    val (focusRequester) = remember { mutableStateOf(FocusRequester()) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Mapped to every IME action below, so whichever action the keyboard reports, the key advances
    // focus to the next field below instead of submitting anything.
    val keyboardAction: KeyboardActionScope.() -> Unit = { focusManager.moveFocus(FocusDirection.Down) }
    val text by viewModel.plateNumberView.collectAsState()
    // Modifier order matters here: background and indicator line come before padding, so they
    // cover the whole row including the 16.dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, RectangleShape)
            .drawIndicatorLine(0.2.dp, MaterialTheme.colors.onSecondary)
            .defaultMinSize(minHeight = 28.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.width(LABEL_WIDTH)) {
            Text(
                text = stringResource(R.string.plate_number),
                color = MaterialTheme.colors.primary,
                style = TextStyles.textListItemNormal()
            )
        }
        Spacer(Modifier.size(16.dp))
        Row {
            // Remembered so the sideways scroll offset of a long value survives recomposition.
            val scrollState = rememberScrollState()
            // When this field loses focus, the keyboard is hidden; a field that takes the focus
            // shows it again.
            BasicTextField(
                value = text,
                onValueChange = { viewModel.onPlateNumberChanged(it) },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (!it.hasFocus) keyboardController?.hide() }
                    .horizontalScroll(scrollState)
                    .defaultMinSize(minWidth = 200.dp),
                textStyle = TextStyles.textListItemNormal(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = keyboardAction,
                    onGo = keyboardAction,
                    onNext = keyboardAction,
                    onPrevious = keyboardAction,
                    onSearch = keyboardAction,
                    onSend = keyboardAction
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colors.onSecondary)
            )
        }
    }
}

/**
 * Lays out the three rows under the progress bar. vehicleType only picks the rotation, and
 * myPlateNumber and myVINNumber are used only to build the chooser's pick callback.
 */
@Composable
fun VehicleInfoScreen(
    vehicleType: Int,
    appState: ApplicationState,
    viewModel: ChecklistFormViewModel,
    myPlateNumber: String,
    myVINNumber: String,
    onCameraRequest: () -> Unit
) {
    val screenState = viewModel.screenStateView.collectAsState()
    val themeColors = appState.themeColors.collectAsState()
    // Example: a pageCountView of 4 gives the bar 1f / 5 = 0.2; a count of 0 gives 1f.
    val pageCountView = viewModel.pageCountView.collectAsState()
    val focusManager = LocalFocusManager.current
    // Paired with indication = null on the column's clickable, so tapping empty space clears focus
    // with no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Single source for the chooser's visibility; the setter is shared by the back handler, the
    // selector's open callback and the sheet's dismiss.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    DisposableEffect(true) {
        onDispose { }
    }
    // While the dialog is shown, back closes it
    BackPressHandler({ setShowDialog(false) }, showDialog)
    // A vehicle type of 1 turns the content upside down
    val rotation = if (vehicleType == 1) 180.0f else 0.0f

    Surface(
        modifier = Modifier.background(MaterialTheme.colors.background, RectangleShape)
    ) {
        // rotate comes before clickable and wraps all rows, so every row turns together when
        // vehicleType is 1. Clearing focus on a tap also hides the keyboard, through the fields'
        // onFocusChanged handlers.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .rotate(rotation)
                .clickable(interactionSource = interactionSource, indication = null) { focusManager.clearFocus() }
        ) {
            // The progress bar counts this step as one page more than the form's.
            renderBarGradient(themeColors.value, 1f / (pageCountView.value + 1))
            // Rows are placed top to bottom, so moving focus down from the plate field reaches the
            // VIN field next.
            PlateNumberField(viewModel)
            VinSection(onCameraRequest, viewModel)
            // This callback only raises the flag; the sheet itself is drawn below, outside the
            // rotated Column, so it is never turned upside down.
            VehicleTypeSelector(viewModel) { setShowDialog(true) }
            // Continue, enabled by the view model's rules for this step.
            renderActionButtons(false, screenState.value, {}, RunDismissAction(viewModel, 1) as () -> Unit)
        }
        // The vehicle type chooser (UiCallbackLambda kind 7).
        if (showDialog) {
            // Created inside the if, so it is forgotten when the sheet closes and rebuilt on the
            // next open; while open, the same instance is kept unless the view model, plate or VIN
            // changes.
            val onTypePicked = remember(viewModel, myPlateNumber, myVINNumber) { UiCallbackLambda(viewModel, myPlateNumber, myVINNumber) }
            // Labels keep the order of VEHICLE_TYPE_OPTIONS, so the index passed on is a position
            // in that list, e.g. 1 for the rental car entry and 4 for the reset entry. Only
            // onDismiss clears showDialog here.
            ActionSheet(actions = VEHICLE_TYPE_OPTIONS.map { stringResource(it.second) }, onClick = { index -> onTypePicked(index) },
                onDismiss = { setShowDialog(false) })
        }
    }
}

/**
 * Same row layout as the plate field but with start-only padding, a 14.sp font and a search icon
 * that calls onCameraRequest.
 */
@Composable
fun VinSection(
    onCameraRequest: () -> Unit,
    viewModel: ChecklistFormViewModel
) {
    val (focusRequester) = remember { mutableStateOf(FocusRequester()) }
    // The displayed VIN comes only from vinNumberView; the field keeps no copy of its own.
    val vinView by viewModel.vinNumberView.collectAsState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Same focus-advancing action as the plate field, used for every IME action.
    val keyboardAction: KeyboardActionScope.() -> Unit = { focusManager.moveFocus(FocusDirection.Down) }
    // Unlike the plate row, only the start is padded and the minimum height is 48.dp; the field's
    // own 16.dp top padding moves its text down instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, RectangleShape)
            .drawIndicatorLine(0.2.dp, MaterialTheme.colors.onSecondary)
            .defaultMinSize(minHeight = 48.dp)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.width(LABEL_WIDTH)) {
            Text(
                text = stringResource(R.string.vehicle_information),
                color = MaterialTheme.colors.primary,
                style = TextStyles.textListItemNormal()
            )
        }
        Spacer(Modifier.size(16.dp))
        Row {
            val scrollState = rememberScrollState()
            // Edits go to AttachmentActions(viewModel, 2) rather than an inline lambda, while the
            // shown value still comes from vinNumberView.
            BasicTextField(
                value = vinView,
                onValueChange = AttachmentActions(viewModel, 2),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (!it.hasFocus) keyboardController?.hide() }
                    .horizontalScroll(scrollState)
                    .defaultMinSize(minWidth = 120.dp),
                textStyle = TextStyles.textListItemNormal().copy(fontSize = 14.sp),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = keyboardAction,
                    onGo = keyboardAction,
                    onNext = keyboardAction,
                    onPrevious = keyboardAction,
                    onSearch = keyboardAction,
                    onSend = keyboardAction
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colors.onSecondary)
            )
            // fillMaxWidth with Arrangement.End pushes the camera button to the right edge of
            // whatever width the field leaves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // testTagsAsResourceId exposes test tags in this subtree as resource ids to UI
                // automation.
                IconButton(
                    onClick = { onCameraRequest() },
                    modifier = Modifier.semantics { testTagsAsResourceId = true }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Shows the label of the current vehicle type; both the label area and the arrow open the chooser,
 * clearing focus first so any open keyboard is hidden.
 */
@Composable
fun VehicleTypeSelector(
    viewModel: ChecklistFormViewModel,
    onVehicleTypeOpen: () -> Unit
) {
    // May be null, in which case no label is shown.
    val vehicleTypeView by viewModel.vehicleTypeView.collectAsState()
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, RectangleShape)
            .drawIndicatorLine(0.2.dp, MaterialTheme.colors.onSecondary)
            .defaultMinSize(minHeight = 28.dp)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.width(LABEL_WIDTH)) {
            Text(
                text = stringResource(R.string.vehicle_type),
                color = MaterialTheme.colors.primary,
                style = TextStyles.textListItemNormal()
            )
        }
        Spacer(Modifier.size(16.dp))
        Row(
            modifier = Modifier
                .clickable(onClick = {
                    focusManager.clearFocus()
                    onVehicleTypeOpen()
                })
                .semantics { testTagsAsResourceId = true }
        ) {
            // Stays empty when the type is null or has no entry in VEHICLE_TYPE_OPTIONS. Example:
            // RENTAL_CAR finds the vehicle_type_rental_car entry; CLEAR also has an entry, so a
            // stored CLEAR shows the reset label.
            var optionString = ""
            if (vehicleTypeView != null) {
                // Each enum value appears once in the list, so the first match is the only match.
                val option = VEHICLE_TYPE_OPTIONS.firstOrNull { it.first == vehicleTypeView }
                val resId = option?.second
                if (resId != null) {
                    optionString = stringResource(resId)
                }
            }
            Text(
                text = optionString,
                modifier = Modifier
                    .padding(top = 14.dp)
                    .semantics { testTagsAsResourceId = true }
            )
            // Fills the remaining width so the arrow sits at the right edge of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { testTagsAsResourceId = true },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // IconButton consumes its own clicks, so the parent Row's clickable does not fire
                // for the arrow; this handler repeats the same two steps so the arrow also opens
                // the chooser.
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        onVehicleTypeOpen()
                    },
                    modifier = Modifier.semantics { testTagsAsResourceId = true }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
