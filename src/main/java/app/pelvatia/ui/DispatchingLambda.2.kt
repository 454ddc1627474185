/*
 * Runs one of several screen actions as a no-argument callable, chosen by type, and casts its
 * three untyped slots to what that action needs. The actions toggle a trip's privacy, build a
 * Request, show a date picker, handle a modal action, or launch a coroutine in a given scope.
 * Callers must fill the slots with the types the chosen kind casts to, or the cast fails. Kinds 1
 * and 3 return their result; the rest return Unit.
 */
package app.pelvatia.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import timber.log.Timber
import app.checklist.ui.ChecklistFormViewModel
import app.data.Request
import app.data.RequestFactory
import app.emergency3.SimulateSosAndTripleTap
import app.emergency3.TripleTapSequence
import app.forms.DateFieldSetListener
import app.ecall.ui.EmitTrueCoroutine
import app.ecall.ui.FeatureResetContinuation
import app.ecall.ui.SetTripFlagCoroutine
import app.ecall.ui.ShowTripBundleCoroutine
import app.incognito.ScheduleVacationCoroutine
import app.companion.MainNavigationHandler
import app.navigation.TripNavigator
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.model.AiNst
import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.TripHolder
import com.miridex.common.ui.handleModalAction
import com.miridex.graphql.model.Vacation
import com.miridex.alrirex.AlriRexFragment
import com.miridex.onboarding.ChoosePinFragment
import com.miridex.pelvatia.TripDetailsFragment
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kinds 0-5, 7 and 12 of DispatchingLambda (the others are in DispatchingLambda.kt): they need trips, date field, modal,
// vacation and request classes declared nowhere (RequestFactory, Request, TripNavigator, DateFieldSetListener,
// handleModalAction, ScheduleVacationCoroutine).
public class DispatchingLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val type: Int) : () -> Any? {
    /**
     * Fixes the type at 1, so an instance built this way always yields a Request from the
     * factory's client, the block and the value.
     */
    public constructor(
        factory: RequestFactory,
        block: Function2<*, *, *>,
        value: Any?
    ) : this(factory, block, value, 1)
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = first as TripDetailsFragment
                val trip = second as TripItem
                // The third slot is the trip id, and the flag passed is the opposite of the row's
                // isPrivate, so a private trip is sent as not private and the reverse, marked as a
                // User choice.
                fragment.tripsViewModel.updateTrip(third as String, trip.tripType, trip.isPrivate.not(), false, AiNst.User)
                Timber.d(null as String?)
            }
            1 -> {
                val factory = first as RequestFactory
                return Request(factory.client, second as Function2<*, *, *>, third)
            }
            2 -> {
                val context = first as Context
                val onFieldChange = third as (String) -> Unit

                // Use the date passed as a parameter or default to today
                val localDate = (second as LocalDate?) ?: LocalDate.now()

                // DateFieldSetListener hands the picked date to onFieldChange; a March date's
                // monthValue of 3 goes to the dialog as 2.
                val datePickerDialog = DatePickerDialog(
                    context,
                    DateFieldSetListener(onFieldChange),
                    localDate.year,
                    localDate.monthValue - 1,  // LocalDate's month is 1-based
                    localDate.dayOfMonth
                )

                datePickerDialog.show()
            }
            // Returns the modal handler's result instead of Unit, taking the action string from
            // third, the scope from first and the callback from second.
            3 -> return handleModalAction(third as String, first as CoroutineScope, second as () -> Unit)
            // Launches in the scope from the first slot, with no completion passed to the
            // coroutine.
            4 -> {
                val holder = second as TripHolder
                val navigator = third as TripNavigator
                (first as CoroutineScope).launch(block = ShowTripBundleCoroutine(holder, navigator, null))
            }
            5 -> {
                val onReset = second as Function1<Boolean, Unit>
                val onDone = third as Function0<Unit>
                (first as CoroutineScope).launch(block = FeatureResetContinuation(onReset, onDone, null))
            }
            7 -> {
                val duration = second as MutableState<Long>
                val scope = first as CoroutineScope
                // A nonzero duration, such as 30, emits true through the callback in third; only a
                // duration of exactly 0 sets the trip flag with 2.
                if (!duration.value.equals(0L)) {
                    scope.launch(block = EmitTrueCoroutine(third as Function1<Boolean, Unit>, null))
                } else {
                    scope.launch(block = SetTripFlagCoroutine(2, null))
                }
            }
            // The dialog is hidden first, so closing it without a chosen vacation still dismisses
            // it and schedules nothing.
            12 -> {
                val incognitoProgFragment = first as AlriRexFragment
                incognitoProgFragment.isDialogVisible.value = false
                (second as MutableState<Vacation?>).value?.let {
                    (third as CoroutineScope).launch(block = ScheduleVacationCoroutine(incognitoProgFragment, it, null))
                }
            }
        }
        // Every kind that does not return early ends here, including any type not listed above,
        // which does nothing.
        return Unit
    }
}
