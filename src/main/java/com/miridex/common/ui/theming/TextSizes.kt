/*
 * Supplies fixed text sizes in sp, which follow the user's font-scale setting, through companion
 * functions.
 */
package com.miridex.common.ui.theming

import androidx.compose.ui.unit.sp

class TextSizes {
    companion object {

        fun textSizeXXXLarge() =
            28.sp

        fun textSizeXXLarge() =
            25.sp

        fun textSizeXLarge() =
            21.sp

        fun textSizeLarge() =
            17.sp

        fun textSizeNormal() =
            15.sp

        /**
         * Medium at 16sp is larger than Normal at 15sp, so the names do not sort by size.
         */
        fun textSizeMedium() =
            16.sp

        fun textSizeSmall() =
            12.sp

        fun textSizeXSmall() =
            10.sp

    }
}
