package app.ecall.ui

/**
 * The sheet or menu that the home screen shows over its content: the side menu, the non-scorable
 * and incognito sheets (opened by the header's NST and incognito buttons), the trip's actions and
 * the triple-tap sheet.
 */
enum class ECallModal { None, Menu, Language, SpeedUnit, TripActions, TripleTap }
