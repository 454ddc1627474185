/*
 * Hosts the pre-drive checklist form: a vehicle-details step, then checklist steps, each able to
 * show a camera overlay. ApplicationState, ChecklistFormViewModel and LocalizationManager are
 * resolved lazily from Koin. Content collects their flows (camera flag, language, page index, user
 * profile), so the UI recomposes whenever any of them changes. onCreate starts the form before any
 * view exists, and onCreateView sets ComposeContent(this, 2) as the view's content. Back presses
 * step to the previous page, and each file passed to onGetContentResults launches
 * ClearCacheCoroutine on the main dispatcher.
 */
package com.miridex.predrivechecklist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.checklist.ui.ChecklistFormViewModel
import app.checklist.ui.ClearCacheCoroutine
import app.checklist.ui.ComposeContent
import app.checklist.ui.FragmentActionLambda
import app.checklist.ui.FragmentCallbacks
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.ui.camera.CaptureImage
import com.miridex.common.ui.camera.VINCapture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.common.screenContent
import app.form.ui.VehicleInfoScreen
import java.io.File
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class PreDriveCheckListFragment : CommonFragment() {
    private val appStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ApplicationState>()
    }
    private val checkListStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ChecklistFormViewModel>()
    }
    private val localizationLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LocalizationManager>()
    }

    @Composable
    fun Content() {
        // collectAsState subscribes to each flow, so a change to the camera flag, language, page
        // index or profile recomposes this function.
        val cameraOn = getApplicationState().cameraOn.collectAsState()
            val language  = getApplicationState().selectedLanguage.collectAsState()
            // The layout direction comes from the selected language code: for example, "ar" yields
            // right-to-left and "en" left-to-right. It is passed to both screens.
            val direction = TextUtils.getLayoutDirectionFromLocale(Locale(language.value))
            val currentIndex = getChecklistState().pageIndexView.collectAsState()
            // remember keeps these values across recompositions only. A recreated view starts
            // again from empty strings until the effect below refills them.
            val (plateNumber, setPlateNumber) = remember { mutableStateOf("") }
            val (vinNumber, setVinNumber) = remember { mutableStateOf("") }
            val userState = getApplicationState().userProfile.collectAsState()
            val user = userState.value
            // Prefill the vehicle fields from the profile
            LaunchedEffect(user) {
                // The effect is keyed on the user, so it runs on first composition and again each
                // time the profile object changes. A null profile sets both fields to "" through
                // orEmpty.
                setPlateNumber(userState.value?.vehiclePlate.orEmpty())
                setVinNumber(userState.value?.vehicleVinNumber.orEmpty())
            }
            // -1 is the vehicle details step, any other value a checklist step
            if (currentIndex.value == -1) {
                // Box stacks its children, so when cameraOn is true the VIN capture overlay draws
                // above the vehicle screen.
                Box {
                    val appState = getApplicationState()
                    val checklistState = getChecklistState()
                    VehicleInfoScreen(direction, appState, checklistState, plateNumber, vinNumber, FragmentActionLambda(this@PreDriveCheckListFragment, 0) as () -> Unit)
                    if (cameraOn.value) {
                        VINCapture(onVinDetected = FragmentCallbacks(this@PreDriveCheckListFragment, 0))
                    }
                }
            } else {
                Box {
                    val appState = getApplicationState()
                    // The localization manager is only read here, so Koin first resolves it when a
                    // checklist step is first composed.
                    val localizationManager = localizationLazy.value
                    val checklistState = getChecklistState()
                    screenContent(direction, appState, localizationManager, checklistState, FragmentActionLambda(this@PreDriveCheckListFragment, 1) as () -> Unit, FragmentActionLambda(this@PreDriveCheckListFragment, 2) as () -> Unit, FragmentCallbacks(this@PreDriveCheckListFragment, 1))
                    if (cameraOn.value) {
                        // The image capture overlay is driven by the same cameraOn flag as the VIN
                        // overlay, but it only appears on checklist steps.
                        CaptureImage(onImageCaptured = FragmentCallbacks(this@PreDriveCheckListFragment, 2))
                    }
                }
            }
    }

    fun getApplicationState(): ApplicationState {
        return  appStateLazy.value
    }

    fun getChecklistState(): ChecklistFormViewModel {
        return checkListStateLazy.value
    }

    override fun onBackButtonClicked(): Boolean {
        // On any checklist step, back turns the camera off so no overlay carries over, moves to
        // the previous page and returns true to consume the press. On the vehicle step (-1) it
        // returns false, leaving the back press to the default handling.
        if (getChecklistState().pageIndexView.value != -1) {
            getApplicationState().setCameraOn(false)
            getChecklistState().goPrevious()
            return true
        }
        return false
    }

    /** Each opening starts the form, or resumes the one left unfinished, at its vehicle step. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getChecklistState().startForm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // As in the completion screen, the view from super.onCreateView is discarded in favour of
        // a ComposeView.
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val composeView = ComposeView(context)
        // The activity handles back presses for the screens; the theme wraps them (ComposeContent 2).
        composeView.setContent {
            ComposeContent(this, 2)()
        }
        return composeView
    }
    override fun onGetContentResults(files: List<File>) {
        // Each file gets its own coroutine, launched in a new CoroutineScope on the main
        // dispatcher; an empty list launches nothing.
        if (files.isNotEmpty()) {
        for (file in files) {
            CoroutineScope(Dispatchers.Main).launch(block = ClearCacheCoroutine(this, file, null) as suspend CoroutineScope.() -> Unit)
        }
    }}

    override fun onResume() {
        super.onResume()
        // The action bar is shown again on every resume, which undoes the hiding done by the
        // completion screen when returning here.
        setActionBarHidden(false)
    }
}
