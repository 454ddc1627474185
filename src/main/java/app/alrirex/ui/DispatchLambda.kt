/*
 * Acts as one shared three-argument callback whose integer f picks the branch and whose v is the
 * target that branch casts and acts on. Branch 0 wraps (index, isStartTime, shift) into a
 * ShiftChange for a (ShiftChange) -> Unit target. Branch 1 copies phone input into
 * VerifyPhoneFragment's view model and sets its validity flag. Branch 2 recalculates a checklist
 * form's paging state. Any other f reports a trip state transition to a ComponentContainer's
 * listener. Each argument is cast with `as`, so a call whose argument types do not match the
 * branch throws before any state changes.
 */
package app.alrirex.ui

import logging.LoggerHolder as TripLogger
import app.checklist.ui.ChecklistFormViewModel
import app.shift.ui.ShiftChange
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpecPage
import com.miridex.graphql.model.WorkHours
import com.miridex.onboarding.VerifyPhoneFragment
import crypto.registry.ComponentContainer

/**
 * Shared three-argument callback; [f] selects the behaviour and [v] is its target.
 */
class DispatchLambda(
    val f: Int,
    val v: Any
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The meaning of p0..p2 depends entirely on f, so callers must pass arguments in the order the
     * chosen branch casts them.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (f) {
            0 -> {
                val index = (p0 as Int)
                val isStartTime = (p1 as Boolean)
                val shift = (p2 as WorkHours)
                val shiftChange = ShiftChange(
                    index = index,
                    isStartTime = isStartTime,
                    hour = shift
                )
                (v as (ShiftChange) -> Unit).let { fn ->
                    fn.invoke(shiftChange)
                }
            }
            1 -> {
                val phoneNumberInput = p0 as String
                val countryCodeInput = p1 as String
                val phoneNumberPrefix = p2 as String

                with((v as VerifyPhoneFragment).viewModel) {
                    phoneNumberState.value = phoneNumberInput
                    countryCodeState.value = countryCodeInput
                    fullPhoneNumberState.value = phoneNumberPrefix
                    // Validity requires all three checks: the prefix "+" with the number "5551234"
                    // is invalid, and so is a non-blank prefix with a blank number.
                    val isEmpty = phoneNumberPrefix.isBlank()
                    val isPlus = phoneNumberPrefix == "+"
                    val isPhoneEmpty = phoneNumberInput.isBlank()
                    isValidState.value = !isEmpty && !isPlus && !isPhoneEmpty
                }
            }
            2 -> {
                val tag = p0 as String
                val action = p1 as Int
                val id = p2 as String

                with((v as ChecklistFormViewModel)) {
                    // The page-disabled flag is recalculated only for PAGE_DISABLER actions, but
                    // canProceed is recalculated after every action.
                    if (action == FormItemType.PAGE_DISABLER.value) {
                        val disabled = ChecklistFormViewModel.hasPageDisabler(
                            (currentPage.value as FormSpecPage)
                        )
                        pageDisabled.value = disabled
                    }
                    canProceed.value = computeCanProceed()
                }
            }
            else -> {
                val from = p0 as com.miridex.time_program.TripState
                val to = p1 as com.miridex.time_program.TripState
                val index = p2 as Int

                val component = (v as ComponentContainer)

                TripLogger.getInstance().log("TConf: $from -> $to")

                // With to = Idle, the listener hears of a possible trip end, whatever the previous
                // state was.
                if (to == com.miridex.time_program.TripState.Idle) {
                    component.listener.onPossibleTripEnd(index)
                } else if (to == com.miridex.time_program.TripState.Monitoring) {
                    // Entering Monitoring from Idle (a possible end) ends the trip; from any other
                    // state no trip started.
                    if (from == com.miridex.time_program.TripState.Idle)
                        component.listener.onTripEnd(index)
                    else
                        component.listener.onNoTrip(index)
                    // Both sample buffers are emptied and the state machine is set back to
                    // Monitoring, so the next detection starts with no leftover samples.
                    component.detector.shortBuffer.samples.clear()
                    component.detector.longBuffer.samples.clear()
                    component.detector.stateMachine.current =
                        com.miridex.time_program.TripState.Monitoring
                } else if (to == com.miridex.time_program.TripState.Driving ||
                    to == com.miridex.time_program.TripState.Parked
                ) {
                    // Reaching Driving or Parked straight from Detected counts as a trip start;
                    // from any other state the trip continues.
                    if (from == com.miridex.time_program.TripState.Detected)
                        component.listener.onTripStart(index)
                    else
                        component.listener.onTripContinues(index)
                } else {
                    // Detected: a possible trip start.
                    component.listener.onPossibleTripStart(index)
                }
            }
        }
    }
}
