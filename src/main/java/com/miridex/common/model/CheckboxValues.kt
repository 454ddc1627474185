/*
 * Maps the two checkbox states to the strings "true" and "false".
 */
package com.miridex.common.model

import androidx.annotation.Keep

@Keep
enum class CheckboxValues(val value: String) {
    CHECKED("true"),
    UNCHECKED("false")
}
