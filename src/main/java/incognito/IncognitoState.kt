package incognito

/**
 * The incognito sheet's state, as StateResetAction resets it: None is the one state a caller
 * names.
 */
enum class IncognitoState { None }
