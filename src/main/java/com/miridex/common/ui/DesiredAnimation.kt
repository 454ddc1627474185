/*
 * Enumerates two animation choices, FadeInOut and SlideInOut, with no other data.
 */
package com.miridex.common.ui

enum class DesiredAnimation {
    FadeInOut,
    SlideInOut
}
