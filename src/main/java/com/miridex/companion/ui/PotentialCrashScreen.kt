/*
 * Shows the potential-crash screen and supplies the Compose sections it is built from; each
 * section reads PotentialCrashModel state and writes back through the model. The slide-to-silence
 * section calls setEmergencyEventSilenced, while the severity slider and the confirm dialog set a
 * PostProcessingState. Both sliders take their layout direction from the selected language and
 * their width from the screen width in pixels. The back button is swallowed while the fragment is
 * started.
 */
package com.miridex.companion.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.emergencyEvents.EmergencyEventModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.PostProcessingState
import app.pin.ConfirmDialog
import app.pin.SlideProgressSection
import app.pin.SlideToUnlockSection
import app.telderen.PotentialCrashContent
import androidx.compose.runtime.currentComposer
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.compose.koinInject

class PotentialCrashScreen : CommonFragment() {

    @JvmField val applicationStateLazy: Lazy<ApplicationState> = inject()
    @JvmField val potentialCrashModelLazy: Lazy<PotentialCrashModel> = inject()

    @Composable
    fun EmergencyEventContent() {
        // The model is resolved through Koin inside composition, unlike the lazy field that the
        // other sections use, and it is typed as the EmergencyEventModel it is used as.
        val model: EmergencyEventModel = koinInject<PotentialCrashModel>()
        val value = model.getStateFlow().collectAsState()
        val selectedLanguage = applicationStateLazy.value.selectedLanguage.collectAsState()
        // A language code such as "ar" gives a right-to-left direction here and "en" gives
        // left-to-right, so the slide runs in the matching direction.
        val current = Locale(selectedLanguage.value)
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(current)
        val silenced = value.value.silenced
        val width = resources.displayMetrics.widthPixels
        val action = { model.setEmergencyEventSilenced() }
        SlideToUnlockSection(action, silenced, width, layoutDirection)
    }

    @Composable
    fun CrashSeverityContent() {

        val selectedLanguage = applicationStateLazy.value.selectedLanguage.collectAsState()
        val flow = potentialCrashModelLazy.value.getStateFlow().collectAsState()
        val current = Locale(selectedLanguage.value)
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(current)
        val value = flow.value.crashSeverity
        val width = resources.displayMetrics.widthPixels
        // Completing the severity slide writes the same state as the first dialog action below.
        val action = { potentialCrashModelLazy.value.setPostProcessing(PostProcessingState.OK_TO_CANCEL) }
        SlideProgressSection(value, width, layoutDirection, action)
    }

    @Composable
    fun ConfirmationButtons() {
        // The two lambdas differ only in the state they write: OK_TO_CANCEL is passed first and
        // CONTINUE_TO_ALERT second, in ConfirmDialog's parameter order.
        val action = { potentialCrashModelLazy.value.setPostProcessing(PostProcessingState.OK_TO_CANCEL) }
        val action2 = { potentialCrashModelLazy.value.setPostProcessing(PostProcessingState.CONTINUE_TO_ALERT) }
        ConfirmDialog(action, action2)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        // The callback is registered with this fragment as owner, so back presses are consumed
        // only while it is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // One section at a time (each fills the screen): the severity slider for FNOL fleets,
                // the confirm/cancel dialog at severity 0.5, else slide-to-silence.
                PotentialCrashContent(this@PotentialCrashScreen).invoke(currentComposer, 0)
            }
        }
    }
}
