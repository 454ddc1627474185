/*
 * Wraps content in MaterialTheme with one shared typography and a colour set chosen at run time.
 * CompanionTheme takes its colour set from the injected ApplicationState and uses the set's dark
 * or light Colors according to the system setting. The dark and light wrappers apply whatever
 * Colors they are given, and PreviewTheme fixes the default light colours. The invoke functions
 * run a theme again through restart, which calls the composable body with an explicit composer and
 * flags.
 */
@file:JvmName("ThemeKt")

package com.miridex.common.ui.theming

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import org.koin.compose.koinInject

/**
 * Elevation of the app's cards and buttons.
 */
@get:JvmName("getDefaultElevation")
val defaultElevation: Dp = 4.dp

/**
 * Built once when the file loads; every theme here shares it, so only the colours differ between
 * dark, light and preview.
 */
private val companionTypography = Typography(
    defaultFontFamily = FontFamily.SansSerif,
    h5 = TextStyle(fontSize = TextSizes.textSizeXXLarge(), fontWeight = FontWeight.Bold),
    h6 = TextStyle(fontSize = TextSizes.textSizeXLarge(), fontWeight = FontWeight.Bold),
    subtitle1 = TextStyle(fontSize = TextSizes.textSizeLarge()),
    subtitle2 = TextStyle(fontSize = TextSizes.textSizeMedium()),
    body1 = TextStyle(fontSize = TextSizes.textSizeNormal()),
    body2 = TextStyle(fontSize = TextSizes.textSizeSmall()),
    button = TextStyle(fontSize = TextSizes.textSizeLarge(), fontWeight = FontWeight.Bold),
    caption = TextStyle(fontSize = TextSizes.textSizeXSmall()),
)

/**
 * The app theme: the selected fleet's colours from ApplicationState, dark or light as the system
 * is set.
 */
@Composable
fun CompanionTheme(content: @Composable () -> Unit) {
    // Resolved from Koin on composition, so this theme needs ApplicationState registered;
    // PreviewTheme does not.
    val appState: ApplicationState = koinInject()
    // Collected as state, so a new colour set emitted by themeColors recomposes everything under
    // the theme.
    val colorSet by appState.themeColors.collectAsState()
    // A change of the system dark setting recomposes this and switches between the two palettes of
    // the same set.
    if (isSystemInDarkTheme()) {
        CompanionDarkTheme(colorSet.darkColors, content)
    } else {
        CompanionLightTheme(colorSet.lightColors, content)
    }
}

@Composable
fun CompanionDarkTheme(colors: Colors = companionColors.darkColors, content: @Composable () -> Unit) {
    MaterialTheme(colors = colors, typography = companionTypography, content = content)
}

@Composable
fun CompanionLightTheme(colors: Colors = companionColors.lightColors, content: @Composable () -> Unit) {
    MaterialTheme(colors = colors, typography = companionTypography, content = content)
}

/**
 * For previews: the default brand colours, without ApplicationState.
 */
@Composable
fun PreviewTheme(content: @Composable () -> Unit) {
    CompanionLightTheme(companionColors.lightColors, content)
}

// Restart bodies called by ThemeLambda and ThemeOverlayLambda: each runs its theme again with the
// given composer and the caller's changed flags.

@Suppress("UNCHECKED_CAST")
private fun restart(composer: Composer, changed: Int, body: @Composable () -> Unit): Any {
    (body as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
    // The body was invoked above as a Function2 of Composer and Int with changed or 1, so changed
    // 4 reaches it as 5; Unit is returned as Any so the invoke functions pass the result straight
    // through.
    return Unit
}

/**
 * The i argument is what restart receives as its changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun invokeCompanionTheme(content: Function2<Composer, Int, Unit>, i: Int, composer: Composer, changed: Int): Any =
    restart(composer, i) { CompanionTheme(content as @Composable () -> Unit) }

/**
 * As for CompanionTheme, i goes to restart as the flags and content is cast back to a composable
 * lambda.
 */
@Suppress("UNCHECKED_CAST")
fun invokePreviewTheme(content: Function2<Composer, Int, Unit>, i: Int, composer: Composer, changed: Int): Any =
    restart(composer, i) { PreviewTheme(content as @Composable () -> Unit) }

/**
 * i1 goes to restart as the flags; theme becomes CompanionDarkTheme's colours.
 */
@Suppress("UNCHECKED_CAST")
fun invokeCompanionDarkTheme(theme: Colors, content: Function2<Composer, Int, Unit>, i1: Int, i2: Int, composer: Composer, changed: Int): Any =
    restart(composer, i1) { CompanionDarkTheme(theme, content as @Composable () -> Unit) }

/**
 * i1 goes to restart as the flags; theme becomes CompanionLightTheme's colours.
 */
@Suppress("UNCHECKED_CAST")
fun invokeCompanionLightTheme(theme: Colors, content: Function2<Composer, Int, Unit>, i1: Int, i2: Int, composer: Composer, changed: Int): Any =
    restart(composer, i1) { CompanionLightTheme(theme, content as @Composable () -> Unit) }
