/*
 * Handles a batch of emergency events in timestamp order, branching on the ordinal of each event's
 * type and acting through the MainActivity's app state and navigator. For ordinal 1 it keeps a
 * PotentialCrash flag in the shared emergencyEventProcessingStates map. It sets the flag and opens
 * the user interaction screen when a positive-severity event is processing. It clears the flag and
 * returns home when an event completes, is cancelled or is processed. Ordinals 2 and 3 go to
 * MainActivity.handleEmergencyEvent with codes 2 and 0, ordinal 4 is ignored, and ordinal 0 only
 * logs.
 */
package app.companion

import timber.log.Timber
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.companion.MainActivity
import com.miridex.companion.R

class EmergencyEventsCollector(private val activity: MainActivity) {
    suspend fun collect(items: List<EmergencyEvent>) {
        // sortedBy is stable, so events with equal timestamps keep their input order.
        items.sortedBy { it.timestamp }.forEach () {
            // dispatch on the ordinal of the event type
            when (it.eventType.ordinal) {
                0 -> {
                    Timber.d(null as String?)
                }
                1 -> {
                    // return@forEach skips only this New event and continues with the next one,
                    // rather than leaving collect.
                    if (it.state == ProcessingState.New && activity.appState.ignoreEmergencyEvents.value) {
                        return@forEach
                    }

                    // The cast requires a HashMap, and the !! lookups below throw if
                    // PotentialCrash has no entry in it.
                    val emergencyEventProcessingStates: Map<EmergencyEventType, Boolean> =
                        activity.appState.emergencyEventProcessingStates.value as HashMap<EmergencyEventType, Boolean>

                    if (it.state == ProcessingState.Completed || it.state == ProcessingState.Cancelled) {
                        // The return home happens only while the PotentialCrash flag read from
                        // this map is true.
                        if (emergencyEventProcessingStates[EmergencyEventType.PotentialCrash]!!) {
                            Timber.d(null as String?)
                            activity.appState
                                .setEmergencyEventProcessingState(EmergencyEventType.PotentialCrash, false)
                            activity.navigateToHome()
                        }

                    }
                    if (it.state == ProcessingState.Processed) {
                        if (emergencyEventProcessingStates[EmergencyEventType.PotentialCrash]!!) {
                            Timber.d(null as String?)
                            activity.appState
                                .setEmergencyEventProcessingState(EmergencyEventType.PotentialCrash, false)
                            activity.navigateToHome()
                        }

                    }
                    // Given the second clause, the first reduces to sledTest being false, so a
                    // Processing event with severity 0.3 does nothing while sledTest is true.
                    if ((it.state != ProcessingState.Processing || !activity.appState.sledTest.value)
                        && it.state == ProcessingState.Processing && it.crashSeverity > 0.0
                    ) {
                        //update app state for potential crash
                        activity.appState
                            .setEmergencyEventProcessingState(EmergencyEventType.PotentialCrash, true)
                        activity.navigator.navigateToDestination(R.id.userInteractionFragment, null)
                    }
                }
                2 -> {
                    MainActivity.handleEmergencyEvent(
                        activity,
                        it,
                        2
                    )
                }
                3 -> {
                    MainActivity.handleEmergencyEvent(
                        activity,
                        it,
                        0
                    )
                }
                4 -> {}
                else -> {
                    // An ordinal above 4 throws and abandons every later event in the batch.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
