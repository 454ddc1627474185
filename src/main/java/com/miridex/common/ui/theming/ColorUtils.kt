package com.miridex.common.ui.theming

import R0.K_2
import com.miridex.common.model.ColorCodeSet
import com.miridex.common.model.ColorSet
import com.miridex.common.utils.CommonUtils.Companion.tryColorParsing
import v0.I_2

/**
 * Every list read here needs at least two entries, or indexing throws IndexOutOfBoundsException.
 * Index 0 builds the I_2 flagged true and index 1 the one flagged false. Gradient and visualizer
 * colours are passed as parsed, without K_2.c.
 */
public fun getColorSetFromColorCodes(codes: ColorCodeSet): ColorSet {
  return ColorSet(I_2(K_2.c(tryColorParsing(codes.primary[0])), K_2.c(tryColorParsing(codes.primaryVariant[0])), K_2.c(tryColorParsing(codes.secondary[0])), K_2.c(tryColorParsing(codes.secondaryVariant[0])), K_2.c(tryColorParsing(codes.background[0])), K_2.c(tryColorParsing(codes.surface[0])), K_2.c(tryColorParsing(codes.error[0])), K_2.c(tryColorParsing(codes.onPrimary[0])), K_2.c(tryColorParsing(codes.onSecondary[0])), K_2.c(tryColorParsing(codes.onBackground[0])), K_2.c(tryColorParsing(codes.onSurface[0])), K_2.c(tryColorParsing(codes.onError[0])), true), I_2(K_2.c(tryColorParsing(codes.primary[1])), K_2.c(tryColorParsing(codes.primaryVariant[1])), K_2.c(tryColorParsing(codes.secondary[1])), K_2.c(tryColorParsing(codes.secondaryVariant[1])), K_2.c(tryColorParsing(codes.background[1])), K_2.c(tryColorParsing(codes.surface[1])), K_2.c(tryColorParsing(codes.error[1])), K_2.c(tryColorParsing(codes.onPrimary[1])), K_2.c(tryColorParsing(codes.onSecondary[1])), K_2.c(tryColorParsing(codes.onBackground[1])), K_2.c(tryColorParsing(codes.onSurface[1])), K_2.c(tryColorParsing(codes.onError[1])), false), tryColorParsing(codes.barGradientStart[0]), tryColorParsing(codes.barGradientEnd[0]), tryColorParsing(codes.barGradientStart[1]), tryColorParsing(codes.barGradientEnd[1]), tryColorParsing(codes.visualizerStart[0]), tryColorParsing(codes.visualizerEnd[0]), tryColorParsing(codes.visualizerStart[1]), tryColorParsing(codes.visualizerEnd[1]))
}
