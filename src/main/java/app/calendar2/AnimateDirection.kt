/*
 * Names the two directions in which a selection change animates.
 */
package app.calendar2

enum class AnimateDirection {
    BACKWARDS,
    FORWARDS,
}
