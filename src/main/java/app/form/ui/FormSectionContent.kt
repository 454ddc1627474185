/*
 * Builds a full-screen vehicle form section: a titled column with a gradient bar, the identifier,
 * details and type sections, action buttons, and an optional action sheet of vehicle types. Shared
 * states supply the colors, the alpha count and the enabled flag, and reading them here recomposes
 * the section when they change. Taps on the background go to a ClickAction built around the
 * keyboard controller.
 */
package app.form.ui

import K4.K6_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.car.DispatchingAction
import app.car.ValueSupplier
import app.checklist.ui.ChecklistFormViewModel
import app.pelvatia.ui.CallbackAction
import app.pelvatia.ui.UiCallbackLambda
import app.ui.actions.ClickAction
import com.miridex.common.model.ColorSet
import com.miridex.common.ui.ActionSheet
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * pageKey and pageTitle are used only as remember keys and arguments for the action sheet's
 * manager.
 */
internal class FormSectionContent(
    private val scope: MutableInteractionSource,
    private val attachmentStore: SoftwareKeyboardController,
    private val showActions: Boolean,
    private val model: ChecklistFormViewModel,
    private val pageKey: String,
    private val pageTitle: String,
    private val onDelete: (Any) -> Unit,
    private val padding: Float,
    private val colorState: MutableState<ColorSet>,
    private val alphaState: MutableState<Int>,
    private val onTapAction: () -> Unit,
    private val isEnabled: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The background click uses the given interaction source with no indication, so tapping
        // outside the inner content gives no visual feedback.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colors.background, RectangleShape)
                .clickable(
                    interactionSource = scope,
                    indication = null,
                    onClick = remember(attachmentStore) { ClickAction(attachmentStore, 6) },
                ),
        ) {
            Column(modifier = Modifier.background(Color.f, RectangleShape)) {
                Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
                    // The title string is centered both as a layout item and through text
                    // alignment.
                    Text(
                        text = AnnotatedString(stringResource(2131889864)),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = MaterialTheme.colors.onSurface, fontSize = 15.sp),
                    )
                }
                Column(
                    modifier = K6_2.a(Modifier.background(Color.f, RectangleShape), padding)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
                ) {
                    // The integer alpha count becomes a fraction through float division: 0 gives
                    // 1f, 1 gives 0.5f and 3 gives 0.25f, so non-negative counts stay within (0,
                    // 1].
                    RenderBarGradient(
                      colors = colorState.value,
                      glowAlpha = 1f / (alphaState.value + 1),
                    )
                }
                Column(modifier = Modifier.padding(start = 4.dp, end = 4.dp)) {
                    // The identifier section's callback is rebuilt only when the keyboard
                    // controller or onDelete changes.
                    VehicleIdentifierSection(
                      model,
                      remember(attachmentStore, onDelete) { DispatchingAction(attachmentStore, 23, onDelete) },
                    )
                    VehicleDetailsSection(model)
                    VehicleTypeSection(model, onTapAction)
                }
                Column(modifier = Modifier.background(Color.f, RectangleShape)) {
                    // The checklist is not displayed. onTap has no remember keys, so its
                    // ValueSupplier is created once and kept for as long as this call stays in the
                    // composition.
                    RenderActionButtons(
                      displayChecklist = false,
                      isEnabled = isEnabled.value,
                      onTap = remember { ValueSupplier(2) },
                      onRun = remember(model) { RunDismissAction(model, 1) },
                    )
                }
            }
            // Labels are resolved from the second element of each VEHICLE_TYPE_OPTIONS pair, in
            // that list's order.
            if (showActions) {
                ActionSheet(
                  actions = VEHICLE_TYPE_OPTIONS.map { option -> stringResource(option.second) },
                  sheetManager = remember(model, pageKey, pageTitle) {
                      // The manager is rebuilt whenever the model, page key or page title changes.
                      UiCallbackLambda(model, pageKey, pageTitle)
                  },
                  onDismiss = remember(onDelete) { CallbackAction(27, onDelete) },
                )
            }
        }
    }

}
