/*
 * Wraps up to three captured values and an integer kind into one no-argument callback for UI
 * events. When invoked, it casts the three slots to the types that kind expects and runs one
 * action. The actions include navigating to the checklist, opening a call URI, starting emergency
 * simulation coroutines, sending a JSON payload, resetting dialog states, finishing PIN
 * onboarding, granting data sharing and toggling a checkbox. The secondary constructors only
 * reorder arguments into the slots. No types are checked when an instance is built, so a
 * mismatched kind and slot pairing fails with ClassCastException only when the callback runs.
 */
package app.pelvatia.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.checklist.ui.ChecklistFormViewModel
import app.emergency3.SimulateSosAndTripleTap
import app.emergency3.TripleTapSequence
import app.companion.MainNavigationHandler
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.TripHolder
import com.miridex.onboarding.ChoosePinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of first, second and third depends entirely on type, and the same slot holds
 * different types in different branches.
 */
public class DispatchingLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int,
) : () -> Any? {

    /**
     * The URI goes to third and the launcher to second, which is the order kind 8 reads them back
     * in.
     */
    public constructor(
        applicationState: ApplicationState,
        callURI: String,
        callActivityLauncher: ActivityResultLauncher<Intent>
    ) : this(applicationState, callActivityLauncher, callURI, 8)

    /**
     * Stores target in first, callback in second and text in third, and passes type through
     * unchanged, so the caller decides which branch reads these slots.
     */
    public constructor(
        text: String,
        target: Any,
        callback: Function<*>,
        type: Int
    ) : this(target, callback, text, type)

    override fun invoke(): Any? {
        when (type) {
            6 -> {
                // Navigation happens only if the confirmation flag is true at call time; otherwise
                // the call does nothing. The trip's uuid is passed under the bundle key uuid.
                val isConfirmed = third as MutableState<Boolean>
                if (isConfirmed.value) {
                    val navigator = second as MainNavigationHandler
                    val bundle = Bundle()
                    val holder = first as TripHolder
                    bundle.putString("uuid", holder.tripUuid)
                    navigator.navigateToDestination(R.id.checklistFragment, bundle)
                }
            }
            8 -> {
                val state = first as ApplicationState
                // The call card is marked as used before the intent is built and launched.
                state.setInteractedWithECallCard(true)
                val value = state.selectedCallCenterLanguage.value
                // The language value is appended after a literal ?language= without encoding, for
                // example third "base" and language "en" give "base?language=en".
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${third as String}?language=${value}"))
                (second as ActivityResultLauncher<Intent>).launch(intent)
            }
            // The coroutine block is started in the given scope, and the returned Job is
            // discarded.
            9 -> {
                (first as CoroutineScope).launch(block = SimulateSosAndTripleTap(second as SOSModel, third as TripleTapModel, null))
            }
            10 -> {
                (first as CoroutineScope).launch(block = TripleTapSequence(second as TripleTapModel, third as PotentialCrashModel, null))
            }
            // Builds the payload by string interpolation, for example token "abc" and package
            // "p.q" give {"jwt":"abc", "bundle":"p.q"}.
            11 -> {
                val packageName = (first as Context).packageName
                (second as Function1<String, Unit>).invoke(
                    """{"jwt":"${third as String}", "bundle":"${packageName}"}"""
                )
            }
            // Resets the dialog: the held value becomes null and both flags become false.
            13 -> {
                (first as MutableState<Any?>).value = null
                (second as MutableState<Boolean>).value = false
                (third as MutableState<Boolean>).value = false
            }
            // The keyboard is hidden only if a controller exists. The PIN and onboarding flag are
            // stored before any navigation.
            14 -> {
                val keyboardController = first as SoftwareKeyboardController?
                keyboardController?.hide()
                val choosePinFrag = second as ChoosePinFragment
                choosePinFrag.applicationState
                    .setPinCode((third as MutableState<Array<Int>>).value)
                choosePinFrag.applicationState
                    .setOnboardingDone(true)
                val pinFrag = choosePinFrag.navigator as MainNavigationHandler
                // With inclusive set to false, the PIN screen stays on the back stack and the
                // carousel is pushed above it. If navController is null, both navigation steps are
                // skipped.
                pinFrag.navController?.popBackStack(R.id.choosePinFragment, false)
                pinFrag.navController?.navigate(R.id.carouselFragment, null)
            }
            15 -> {
                (first as ApplicationState).setDataSharingPermissionGranted(true)
                val bool = (third as MutableState<Boolean>).value
                val handler = second as MainNavigationHandler
                handler.navController?.popBackStack(R.id.choosePinFragment, false)
                // For example, a true flag leads to the carousel, and a false flag leads to the
                // sync data screen.
                val action = if (bool) R.id.carouselFragment else R.id.syncDataFragment
                handler.navController?.navigate(action, null)
            }
            16 -> {
                // CHECKED becomes UNCHECKED, and any other value, including null, becomes CHECKED.
                // The second callback is then called with null.
                val newValue =
                    if ((third as String?) == CheckboxValues.CHECKED.value) CheckboxValues.UNCHECKED.value else CheckboxValues.CHECKED.value
                (first as (String) -> Unit).invoke(newValue)
                (second as (String?) -> Unit).invoke(null)
            }
            else -> {
                // This branch catches every kind not listed above. A false flag steps the form
                // back, and the camera is turned off in either case.
                val isNotDismiss = (third as MutableState<Boolean>).value
                if (!isNotDismiss) {
                    (first as ChecklistFormViewModel).goPrevious()
                }
                (second as ApplicationState).setCameraOn(false)
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
