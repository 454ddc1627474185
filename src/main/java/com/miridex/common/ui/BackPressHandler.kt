package com.miridex.common.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The owner of the back-press dispatcher that [BackPressHandler] registers with; the screens
 * provide their activity.
 */
val LocalBackPressedDispatcher = staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

/**
 * Runs [onBack] on a back press while [enabled], in place of the dispatcher's other callbacks.
 */
@Composable
fun BackPressHandler(onBack: () -> Unit, enabled: Boolean = true) {
    val currentOnBack by rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    SideEffect {
        backCallback.isEnabled = enabled
    }
    val dispatcher = LocalBackPressedDispatcher.current?.onBackPressedDispatcher ?: return
    DisposableEffect(dispatcher) {
        dispatcher.addCallback(backCallback)
        onDispose { backCallback.remove() }
    }
}
