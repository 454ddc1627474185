/*
 * Shows a fragment with a debug screen, a progress dialog while the application state reports
 * debug log processing, and a debug options dialog once the screen's callback sets the clicked
 * flag. While the options dialog is open, the token expiry and token name are loaded from the
 * injected auth repository, showing 0 and "??" until they arrive. Text sent from the dialog goes
 * to a new action dispatcher, and dismissing it clears the flag.
 */
package com.miridex.home.ui.debug

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import auth.AuthRepository
import auth.ExpiresAtCoroutine
import auth.TokenNameCoroutine
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import app.emergency3.showDebugInfoDialog as DebugInfoDialog
import app.car.ActionDispatcher
import app.emergency3.DebugScreenContent
import java.util.Locale
import org.koin.android.ext.android.inject
import app.trip3.TripsViewModel

class DebugInfoFragment : CommonFragment() {
    private val appStateHolder = inject<ApplicationState>()
    val appState: ApplicationState get() = appStateHolder.value
    private val debugInfoHolder = inject<TripsViewModel>()
    private val debugLogViewModelHolder = inject<AuthRepository>()

    @Composable
    fun DebugInfoContent() {
        val isProcessingDebugLogs by appStateHolder.value.isProcessingDebugLogs().collectAsState()
        val (isDebugInfoClicked, setDebugInfoClicked) = remember { mutableStateOf(false) }
        val selectedLanguage by appStateHolder.value.selectedLanguage.collectAsState()
        // Computed once for the first selected language
        val layoutDirection = remember {
            TextUtils.getLayoutDirectionFromLocale(Locale(selectedLanguage))
        }
        // Show progress overlay while debug logs are processed
        if (isProcessingDebugLogs) {
            // The empty dismiss handler keeps the dialog open on back press or outside taps; it
            // closes only when processing stops.
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }
        // Show debug options dialog
        if (isDebugInfoClicked) {
            val appState = appStateHolder.value
            val debugViewModel = debugLogViewModelHolder.value
            // Keyed on the repository, starting at 0; the coroutine is cancelled when the dialog
            // leaves composition, so each opening loads the value again.
            val currentExpiresAt by produceState(0L, debugViewModel) { value = ExpiresAtCoroutine(debugViewModel)() }
            val currentTokenName by produceState("??", debugViewModel) { value = TokenNameCoroutine(debugViewModel)() }
            val viewModel = debugInfoHolder.value
            DebugInfoDialog(
                appState,
                viewModel,
                currentExpiresAt,
                currentTokenName,
                { text: String -> ActionDispatcher(17, this@DebugInfoFragment)(text) },
                { setDebugInfoClicked(false) })
        }
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            DebugScreenContent(layoutDirection, this@DebugInfoFragment, setDebugInfoClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the action bar is shown again after returning to this fragment.
        setActionBarHidden(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = requireContext().run {
        ComposeView(this).apply {
            setContent {
                DebugInfoContent()
            }
        }
    }
}
