/*
 * Renders the home screen's Compose content as up to three nested layers chosen by mode. Any mode
 * other than 0 or 1 provides the fragment's activity as LocalBackPressedDispatcher and then
 * renders mode 1. Mode 1 wraps mode 0 in CompanionTheme. Mode 0 draws a full-size surface around
 * CompositeContent, which is given the fragment and two application-state deadlines.
 */
package home.countdown

import androidx.compose.runtime.collectAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.miridex.common.ApplicationState
import com.miridex.common.ui.LocalBackPressedDispatcher
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.home.HomeFragment
import app.ui.compose.CompositeContent
import org.koin.compose.koinInject

class HomeComposables(val fragment: HomeFragment, val mode: Int) {

    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                val appState = koinInject<ApplicationState>()
                // The State holders themselves are passed on, not their values, so
                // CompositeContent reads updates from both flows.
                val incognitoUntil = appState.incognitoUntil.collectAsState()
                val freePeriodDeadline = appState.nonScorableUntil.collectAsState()

                Surface(
                    Modifier.fillMaxSize(), color = MaterialTheme.colors.background
                ) {
                    CompositeContent(
                        fragment,
                        incognitoUntil,
                        freePeriodDeadline,
                        3
                    )
                }
            }
            1 -> {
                CompanionTheme {
                    HomeComposables(fragment, 0).Content()
                }
            }
            else -> {
                val composeBackDispatcher = LocalBackPressedDispatcher
                // requireActivity throws if the fragment is not attached, so this branch works
                // only while it is.
                val activity = fragment.requireActivity()
                CompositionLocalProvider(composeBackDispatcher provides activity) {
                    HomeComposables(fragment, 1).Content()
                }
            }
        }

    }
}
