package com.miridex.common

import java.util.Locale

/**
 * Languages the emergency call centre answers in, each as a language and country pair
 * ("<language>_<country>" is the stored form).
 */
val availableCallCenterLanguages: Array<Locale> = arrayOf(
    Locale("en", "US"),
    Locale("es", "US"),
    Locale("fr", "CA"),
)
