/*
 * Shows the triple-tap training screen as a full-screen Compose view with the action bar visible.
 * onCreateView builds a ComposeView whose content calls Content with the current time and a
 * triggered flag of true. Content takes the button colors from the theme and passes them to
 * TripleTapTrainingContent together with the flag, the timestamp and the fragment. Two lazy values
 * are built from TripleTapTrainingDependencyProvider with indexes 0 and 1.
 */
package com.miridex.tripletaptraining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.miridex.common.CommonFragment
import app.ui.compose.TripleTapTrainingContent
import app.ui.compose.TripleTapTrainingDependencyProvider

class TripleTapTrainingFragment : CommonFragment() {

    @JvmField val lazyFirst = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = TripleTapTrainingDependencyProvider(this, 0),
    )

    @JvmField val lazySecond = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = TripleTapTrainingDependencyProvider(this, 1),
    )

    @Composable
    fun Content(
        enterTimeStamp: Long,
        isTriggered: Boolean,
    ) {
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
        )
        // Surface fills both axes, so the training content covers the whole screen on the theme
        // background. Inside the content lambda, this is the fragment, because Surface content has
        // no receiver.
        Surface(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            color = MaterialTheme.colors.background,
            content = {
                TripleTapTrainingContent(isTriggered, enterTimeStamp, this, buttonColors)
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarHidden(false)
        return ComposeView(requireContext()).also {
            it.setContent {
                // The time is read when this lambda composes, so it marks when the screen is first
                // drawn, not when the fragment was created.
                Content(
                    enterTimeStamp = System.currentTimeMillis(),
                    isTriggered = true,
                )
            }
        }
    }
}
