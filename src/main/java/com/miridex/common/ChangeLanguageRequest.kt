/*
 * Holds a language string and a country string for a language change; as a data class it compares
 * by value.
 */
package com.miridex.common

data class ChangeLanguageRequest(
    val language: String,
    val country: String,
)
