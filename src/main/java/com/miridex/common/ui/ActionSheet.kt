/*
 * Renders a bottom action sheet in Compose with an optional title, one row per action string and
 * an optional separate cancel row. A single local flag, drawerClosed, starts from visible and is
 * set by every close path: the back press, visible turning false, an action tap and the cancel
 * tap. The flag is passed with onDismiss to CMSAnimatedContent, so none of these paths calls
 * onDismiss directly. An action tap sets the flag first and then reports the tapped index through
 * onClick.
 */
package com.miridex.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ActionSheet(
    title: String? = null,
    actions: List<String>,
    cancellable: Boolean = true,
    visible: Boolean = true,
    onClick: (index: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    // Read from a boolean resource once, since remember has no keys and keeps the first value
    // across recompositions.
    val isTablet = remember { context.resources.getBoolean(R.bool.isTablet) }
    // Tablets get an 80dp inset on both sides and phones get none; both surfaces use it so the
    // action group and the cancel group line up.
    val horizontalPadding by remember { derivedStateOf { if (isTablet) 80.dp else 0.dp } }
    // Destructured into the value and its setter; the initial value is !visible, so a sheet first
    // composed with visible = false starts closed.
    val (drawerClosed, setDrawerClosed) = remember { mutableStateOf(!visible) }
    // Remembered on the setter so the back handler gets the same lambda instance across
    // recompositions.
    val close = remember(setDrawerClosed) { { setDrawerClosed(true) } }

    // Back is handled only while visible, and it sets the closed flag instead of calling
    // onDismiss.
    BackPressHandler(onBack = close, enabled = visible)

    // Runs on first composition and whenever visible changes, but only the false case acts, so the
    // parent hiding the sheet closes it.
    LaunchedEffect(visible) {
        if (!visible)
            setDrawerClosed(true)
    }

    // Each colour is an ARGB Long literal chosen by light or dark theme and wrapped in Color where
    // it is used.
    val actionBackground = if (MaterialTheme.colors.isLight) 0xFFFFFFFF else 0xFF222222
    val cancelBackground = if (MaterialTheme.colors.isLight) 0xFFFFFFFF else 0xFF222222
    val actionItemColor = if (MaterialTheme.colors.isLight) 0xFF1472F6 else 0xFF5893F6
    val cancelItemColor = if (MaterialTheme.colors.isLight) 0xFF2668F6 else 0xFF608EF5
    val actionSheetTitleColor = if (MaterialTheme.colors.isLight) 0xFF7C7C7C else 0xFFC2C2C2

    CMSAnimatedContent(
        closed = drawerClosed,
        onDismiss = onDismiss,
    ) {
        Column(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(start = 8.dp, end = 8.dp, bottom = 2.dp),
        ) {
            // The rounded shape clips the inner column's opaque background to 12dp corners; the
            // surface itself paints nothing.
            Surface(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                shape = RoundedCornerShape(12.dp),
                color = Color.Transparent,
                contentColor = Color.Transparent
            ) {
                Column(
                    Modifier
                        .background(Color(actionBackground))
                        // Consumes taps on the sheet so they don't reach the content behind it
                        .clickable(interactionSource = interactionSource, indication = null) {},
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (title != null)
                        ActionSheetTitle(title = title, color = Color(actionSheetTitleColor))
                    // Each row reports its position in actions; for ["Share", "Delete"], tapping
                    // Delete closes the sheet and then calls onClick(1).
                    actions.forEachIndexed { index, action ->
                        ActionSheetRow(
                            title = action,
                            color = Color(actionItemColor),
                            enabled = index < actions.size,
                            onClick = remember(setDrawerClosed, onClick, index) {
                                {
                                    setDrawerClosed(true)
                                    onClick(index)
                                }
                            }
                        )
                    }
                }
            }
            // When present, the cancel group sits in its own rounded surface 8dp below the
            // actions.
            if (cancellable) {
                Surface(
                    modifier = Modifier.padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        top = 8.dp,
                        bottom = 6.dp
                    ),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.Transparent,
                    contentColor = Color.Transparent
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(Color(cancelBackground)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Cancel only sets the closed flag; no index is reported and onClick is
                        // never called.
                        ActionSheetRow(
                            title = stringResource(R.string.cancel),
                            color = Color(cancelItemColor),
                            enabled = false,
                            fontWeight = FontWeight.SemiBold,
                            onClick = { setDrawerClosed(true) }
                        )
                    }
                }
            }
        }
    }
}
