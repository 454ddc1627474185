/*
 * Turns a palette of hex colour codes into a ColorSet. Every code goes through tryColorParsing,
 * twelve Material slots build a light Colors and a dark Colors, and the bar-gradient and
 * visualizer ends for both modes are appended after them.
 */
package com.miridex.common.ui.theming

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.miridex.common.model.ColorCodeSet
import com.miridex.common.model.ColorSet
import com.miridex.common.utils.CommonUtils.Companion.tryColorParsing

/**
 * Every list read here needs at least two entries, or indexing throws IndexOutOfBoundsException.
 * Index 0 builds the Colors flagged light and index 1 the one flagged dark. Gradient and visualizer
 * colours are passed as parsed, without Color(...).
 */
public fun getColorSetFromColorCodes(codes: ColorCodeSet): ColorSet {
  // Both Colors calls use the Material positional order primary, primaryVariant, secondary,
  // secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface,
  // onError, with the trailing Boolean as isLight. The eight values after them go in as light
  // gradient start and end, dark gradient start and end, then visualizer start and end for light
  // and for dark, so reordering any argument silently swaps colours.
  return ColorSet(Colors(Color(tryColorParsing(codes.primary[0])), Color(tryColorParsing(codes.primaryVariant[0])), Color(tryColorParsing(codes.secondary[0])), Color(tryColorParsing(codes.secondaryVariant[0])), Color(tryColorParsing(codes.background[0])), Color(tryColorParsing(codes.surface[0])), Color(tryColorParsing(codes.error[0])), Color(tryColorParsing(codes.onPrimary[0])), Color(tryColorParsing(codes.onSecondary[0])), Color(tryColorParsing(codes.onBackground[0])), Color(tryColorParsing(codes.onSurface[0])), Color(tryColorParsing(codes.onError[0])), true), Colors(Color(tryColorParsing(codes.primary[1])), Color(tryColorParsing(codes.primaryVariant[1])), Color(tryColorParsing(codes.secondary[1])), Color(tryColorParsing(codes.secondaryVariant[1])), Color(tryColorParsing(codes.background[1])), Color(tryColorParsing(codes.surface[1])), Color(tryColorParsing(codes.error[1])), Color(tryColorParsing(codes.onPrimary[1])), Color(tryColorParsing(codes.onSecondary[1])), Color(tryColorParsing(codes.onBackground[1])), Color(tryColorParsing(codes.onSurface[1])), Color(tryColorParsing(codes.onError[1])), false), tryColorParsing(codes.barGradientStart[0]), tryColorParsing(codes.barGradientEnd[0]), tryColorParsing(codes.barGradientStart[1]), tryColorParsing(codes.barGradientEnd[1]), tryColorParsing(codes.visualizerStart[0]), tryColorParsing(codes.visualizerEnd[0]), tryColorParsing(codes.visualizerStart[1]), tryColorParsing(codes.visualizerEnd[1]))
}
