/*
 * Draws a settings-style row with a title and a Material Switch over a full-width background, with
 * thin grey rules along its top and bottom edges. The caller owns the checked value: each toggle
 * goes to onSelected, and the switch moves only when the caller recomposes with the new value. The
 * enabled flag chooses the layout, stacked when true and side by side otherwise, and only the
 * stacked layout tags the switch for tests. Only switchEnabled decides whether the switch accepts
 * input.
 */
package com.miridex.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme

// Custom semantics property carrying the switch's checked state
val SwitchCheckedKey = SemanticsPropertyKey<Boolean>("SwitchCheckedKey")
/**
 * Delegates to SwitchCheckedKey so a semantics block can assign switchCheckedProperty; Compose
 * supports only setting it there, and reading through this property throws.
 */
var SemanticsPropertyReceiver.switchCheckedProperty by SwitchCheckedKey

@Preview
@Composable
fun LightThemePreview() {
    CompanionLightTheme {
        // Both previews pass enabled = true, so only the stacked layout is previewed.
        ToggleRow(
            title = "Test Toggle Row",
            backgroundColor = Color(3289650),
            checked = true,
            enabled = true,
            onSelected = {}
        )
    }
}

/**
 * Uses the same arguments as the light preview, so any differences come only from the theme's
 * onBackground and secondaryVariant colors.
 */
@Preview
@Composable
fun DarkThemePreview() {
    CompanionDarkTheme {
        ToggleRow(
            title = "Test Toggle Row",
            backgroundColor = Color(3289650),
            checked = true,
            enabled = true,
            onSelected = {}
        )
    }
}

/**
 * This toggle row is composed of a Switch and a text label.
 *
 * The caller is responsible for tracking the checked/enabled state.
 *
 * */
@Composable
fun ToggleRow(
    title: String,
    checked: Boolean,
    backgroundColor: Color?,
    enabled: Boolean? = false,
    switchEnabled: Boolean = true,
    onSelected: (Boolean) -> Unit,
    fontSize: TextUnit = 17.sp
) {
    // A null background falls back to Color.Transparent.
    val boxBackgroundColor = backgroundColor ?: Color.Transparent

    // Get the theme colors to set switch colors
    val checkedColor = MaterialTheme.colors.secondaryVariant
    // Only the checked thumb and track are overridden; the unchecked and disabled colors keep the
    // library defaults.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = checkedColor,
        checkedTrackColor = checkedColor
    )

    val boxModifier = Modifier
        .background(color = boxBackgroundColor)
        .fillMaxWidth()
        .drawBehind {
            // Converted with the current density; for example, 0.3dp at density 2 gives 0.6px.
            val strokeWidth: Float = 0.3.dp.toPx()

            // A stroke is centred on its y, so this top rule, centred at strokeWidth, covers
            // strokeWidth/2 to 1.5 × strokeWidth.
            drawLine(
                color = Color(0xFF7C7C7C),
                start = Offset(x = 0f, y = strokeWidth),
                end = Offset(
                    x = size.width,
                    y = strokeWidth
                ),
                strokeWidth = strokeWidth
            )

            // Centred half a stroke above the bottom, this rule spans height - strokeWidth to
            // height; at 0.6px it is centred at height - 0.3px.
            drawLine(
                color = Color(0xFF7C7C7C),
                start = Offset(x = 0f, y = size.height - (strokeWidth / 2)),
                end = Offset(
                    x = size.width,
                    y = size.height - (strokeWidth / 2)
                ),
                strokeWidth = strokeWidth
            )
        }

    // The 20dp padding sits inside the background's Row, so the rules stay edge to edge while the
    // title and switch are inset.
    val textBoxModifier = Modifier
        .fillMaxWidth()
        .padding(20.dp)

    val rowModifier = Modifier
        .fillMaxWidth()

    var switchModifier: Modifier = Modifier
    // Compared with true, so a null enabled behaves like false; the tag and checked property are
    // attached only here, matching the only branch that passes switchModifier.
    if (enabled == true) {
        switchModifier = switchModifier.semantics {
            switchCheckedProperty = checked

            testTag = "ToggleRowSwitch"
        }
    }

    Row(
        modifier = boxModifier
    ) {
        if (enabled == true) {
            // Title above the switch
            Column(
                modifier = textBoxModifier
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal
                    )
                )

                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Right-aligned under the title because the enclosing Row fills the Column's
                    // width and uses End arrangement.
                    Switch(
                        checked = checked,
                        onCheckedChange = onSelected,
                        modifier = switchModifier,
                        enabled = switchEnabled,
                        colors = switchColors,
                    )
                }
            }
        } else {
            // Title and switch side by side
            Row(
                modifier = textBoxModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal
                    )
                )

                // The Text is measured first, then this fillMaxWidth row takes the remaining
                // width, so End pushes the switch to the right edge.
                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // There is no switchModifier here, so tests cannot find this switch by the
                    // ToggleRowSwitch tag or read SwitchCheckedKey.
                    Switch(
                        checked = checked,
                        onCheckedChange = onSelected,
                        enabled = switchEnabled,
                        colors = switchColors,
                    )
                }
            }
        }
    }
}
