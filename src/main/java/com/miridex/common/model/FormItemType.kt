/*
 * Form item kinds with fixed integer values starting at 1, not their ordinals.
 */
package com.miridex.common.model

import androidx.annotation.Keep

@Keep
enum class FormItemType(val value: Int) {
    CHECKBOX(1),
    PAGE_DISABLER(2),
    TEXTAREA(3),
}
