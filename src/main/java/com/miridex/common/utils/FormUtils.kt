/*
 * Resets every item on every page and section of a form in place. Checkbox and page-disabler items
 * get the unchecked checkbox value, and all other items get an empty string.
 */
package com.miridex.common.utils

import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecItem

class FormUtils {
    companion object {
        private fun setDefaultValue(item: FormSpecItem) {
            val type = item.type
            when {
                type == FormItemType.CHECKBOX.value -> item.value = CheckboxValues.UNCHECKED.value
                type == FormItemType.PAGE_DISABLER.value -> item.value = CheckboxValues.UNCHECKED.value
                type === FormItemType.TEXTAREA.value -> item.value = ""
                else -> item.value = ""
            }
        }

        /**
         * Mutates the items of the given form directly and returns nothing.
         */
        fun initFormWithDefaultValues(form: FormSpec) {
            form.pages.forEach { page ->
                page.sections.forEach { section ->
                    section.items.forEach { item ->
                        setDefaultValue(item)
                    }
                }
            }
        }
    }
}
