package app.ui

/** A scale taken from the screen's size, capped at [max] (the cap the PIN screens give, 1.5). */
fun screenScale(max: Float, scale: Float): Float = minOf(max, scale)
