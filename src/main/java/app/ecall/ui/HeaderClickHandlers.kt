/*
 * Bundles four header click callbacks into one value.
 */
package app.ecall.ui

data class HeaderClickHandlers(
    val menuClick: () -> Unit,
    val nstClick: () -> Unit,
    val incognitoClick: () -> Unit,
    val debugButtonClick: () -> Unit
)
