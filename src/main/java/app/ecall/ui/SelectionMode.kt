package app.ecall.ui

/**
 * Which privacy drawer of the home screen is open: none, the non-scorable one or the incognito one.
 */
enum class SelectionMode { None, NonScorableDrawer, IncognitoDrawer }
