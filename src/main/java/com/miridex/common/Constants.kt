/*
 * Color constants packed as ARGB hex values with alpha in the top byte, some also given as hex
 * strings.
 */
package com.miridex.common

class Constants {
  companion object {
    /**
     * For example 0xFF006E88 is opaque with red 0x00, green 0x6E and blue 0x88.
     */
    const val fixedColorMiridexTeal: Long = 0xFF006E88

    const val fixedColorAlertRed = 0xFFCF0C11L
    /**
     * This string carries the alpha digits, while the six-digit strings below leave alpha out.
     */
    const val fixedColorAlertRedAsString = "#FFCF0C11"
    const val fixedColorAlertOrange = 0xFFFF6600L
    const val fixedColorAlertOrangeAsString = "#FF6600"
    const val fixedColorAlertYellow = 0xFFFFB600L
    const val fixedColorAlertYellowAsString = "#FFB600"
    const val fixedColorAlertOrangeText = 0xFFB94B03L

    const val fixedColorLightGrey = 0xFFC2C2C2L
    const val fixedColorBasicGrey = 0xFF7C7C7CL
    const val fixedColorBasicGreyAsString = "#7C7C7C"

    const val fixedColorEventOrange = 0xFFFEA461L
    const val fixedColorSuccessGreen = 0xFF0CE59EL
    const val fixedColorSuccessGreenText = 0xFF0C2E47L

    /**
     * Without an L suffix this is an Int, not a Long, and its alpha of 0x33 makes it mostly
     * transparent.
     */
    const val fixedColorFormProgressBGGrey = 0x33979797

    const val fixedColorHighlightRedLight = 0xFFFBE7E3L
    const val fixedColorHighlightRedDark = 0xFF671D0FL

    const val fixedColorNonBrandedBackgroundLight = 0xFF000000L
    const val fixedColorNonBrandedBackgroundDark = 0xFFFFFFFFL

    const val actionSheetCancelItemColorLight = 0xFF2668F6L
    const val actionSheetCancelItemColorDark = 0xFF608EF5L
    const val actionSheetItemColorDark = 0xFF5893F6L
    const val actionSheetItemColorLight = 0xFF1472F6L
    const val actionSheetItemBGColorDark = 0xFF222222L
    const val actionSheetItemBGColorLight = 0xFFFFFFFFL
  }
}
