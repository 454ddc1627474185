/*
 * Lists triple-tap alert choices, each carrying a string preference value.
 */
package com.miridex.common

enum class TripleTapAlert(val preferenceValue: String) {
    NO_SOUND(preferenceValue = "noSound"),
    AUDIO_1("audio1"),
    AUDIO_2("audio2"),
    AUDIO_3("audio3"),
    AUDIO_4("audio4"),
    AUDIO_5("audio5"),
}
