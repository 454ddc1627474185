/*
 * Declares a parameterless marker annotation that stays readable through reflection at runtime.
 */
package com.miridex.common.ui.theming

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class CompanionPreview()
