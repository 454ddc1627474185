/*
 * Audio alert modes, each carrying the string stored as its preference value.
 */
package com.miridex.common

enum class AudioAlert(val preferenceValue: String) {
    NO_SOUND("noSound"),
    AUDIO("audio");
}
