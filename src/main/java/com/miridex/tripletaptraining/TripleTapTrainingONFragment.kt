/*
 * Shows the triple-tap training "on" step as a Compose view with the action bar hidden.
 * onCreateView provides the activity as LocalBackPressedDispatcher and composes Content inside
 * that provider. Content registers a back handler and shows ActionDialog with the entry time. Both
 * callbacks are TripleTapOnResetAction objects bound to this fragment: index 0 handles back and
 * index 1 goes to the dialog. Two lazy values come from TripleTapTrainingONDependencyProvider with
 * indexes 0 and 1.
 */
package com.miridex.tripletaptraining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.miridex.common.CommonFragment
import com.miridex.common.ui.BackPressHandler
import com.miridex.common.ui.LocalBackPressedDispatcher
import app.maps.support.ActionDialog
import app.ui.compose.TripleTapOnResetAction
import app.ui.compose.TripleTapTrainingONDependencyProvider

class TripleTapTrainingONFragment : CommonFragment() {

    /**
     * The provider with index 0 supplies lazyFirst on its first read, and SYNCHRONIZED keeps that
     * to a single run across threads.
     */
    @JvmField val lazyFirst = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = TripleTapTrainingONDependencyProvider(this, 0),
    )

    @JvmField val lazySecond = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = TripleTapTrainingONDependencyProvider(this, 1),
    )

    @Composable
    fun Content(enterTimeStamp: Long) {
        // Keying remember on the fragment keeps the same callback object across recompositions, so
        // BackPressHandler is not handed a new lambda each time. The cast throws
        // ClassCastException if the action is not a () -> Unit.
        val onBackAction = remember(this) { TripleTapOnResetAction(this, 0) as () -> Unit }
        BackPressHandler(onBackAction)
        val onResetAction = remember(this) { TripleTapOnResetAction(this, 1) as () -> Unit }
        // The reset action is remembered the same way and given to the dialog along with the
        // timestamp.
        ActionDialog(onResetAction, enterTimeStamp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The action bar is hidden before the view is built, so this screen is drawn without it.
        setActionBarHidden(true)
        return ComposeView(requireContext()).also {
            it.setContent {
                // The dialog receives the entry time in epoch milliseconds. Back presses reach
                // BackPressHandler through the activity, as ScreenContent kind 1 provides it.
                CompositionLocalProvider(LocalBackPressedDispatcher provides requireActivity()) {
                    Content(
                        enterTimeStamp = System.currentTimeMillis(),
                    )
                }
            }
        }
    }
}
