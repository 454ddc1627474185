/*
 * Declares two brand palettes as light and dark pairs of hex codes, and resolves the first palette
 * into a ColorSet.
 */
package com.miridex.common.ui.theming

import com.miridex.common.model.ColorCodeSet
import com.miridex.common.model.ColorSet

/**
 * Each of the 17 lists is a light and dark pair given in ColorCodeSet constructor order, and
 * getColorSetFromColorCodes needs both entries in every list.
 */
public val companionColorCodeSet: ColorCodeSet = ColorCodeSet(listOf("#006E88", "#FFFFFF"), listOf("#006E88", "#1D2025"), listOf("#79989B", "#FFFFFF"), listOf("#FFFFFF", "#31363C"), listOf("#006E88", "#FFFFFF"), listOf("#005d73", "#FFFFFF"), listOf("#FFFFFF", "#31363C"), listOf("#E8F0F0", "#22252A"), listOf("#0C2E47", "#FFFFFF"), listOf("#FFFFFF", "#31363C"), listOf("#0C2E47", "#FFFFFF"), listOf("#FA5E52", "#DA291C"), listOf("#FFFFFF", "#FFFFFF"), listOf("#006E88", "#006E88"), listOf("#69DCFF", "#479EF8"), listOf("#69DCFF", "#69DCFF"), listOf("#006E88", "#006E88"))

/**
 * This value is built once, when this file's top-level properties are initialised, so its codes
 * are parsed a single time.
 */
public val companionColors: ColorSet = getColorSetFromColorCodes(companionColorCodeSet)

/**
 * Only raw codes are kept here; pass this to getColorSetFromColorCodes to obtain a ColorSet.
 */
public val companionBlueCodeSet: ColorCodeSet = ColorCodeSet(listOf("#00338D", "#FFFFFF"), listOf("#00338D", "#1D2025"), listOf("#00338D", "#FFFFFF"), listOf("#FFFFFF", "#31363C"), listOf("#DA291C", "#DA291C"), listOf("#00338D", "#FFFFFF"), listOf("#FFFFFF", "#FFFFFF"), listOf("#E8F0F0", "#22252A"), listOf("#00338D", "#FFFFFF"), listOf("#FFFFFF", "#31363C"), listOf("#00338D", "#FFFFFF"), listOf("#DA291C", "#DA291C"), listOf("#FFFFFF", "#FFFFFF"), listOf("#00338D", "#00338D"), listOf("#15A8DB", "#15A8DB"), listOf("#00338D", "#FFFFFF"), listOf("#00338D", "#FFFFFF"))
