package com.miridex.common

/**
 * What a CommonFragment asks of its host activity (MainActivity).
 */
interface FragmentRequestListener {
    fun logout()

    fun navigateToHome()
}
