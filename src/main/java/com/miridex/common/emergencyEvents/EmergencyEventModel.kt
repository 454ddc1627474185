package com.miridex.common.emergencyEvents

import logging.AppLogger
import org.koin.core.context.GlobalContext
import com.miridex.preferences.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import trip.model.Category

/**
 * The general class EmergencyEventModel defines basic structure applicable for all
 * supported emergency events. The UI simply needs to provide representation for the state of the model.
 * Every change of the state is persisted in the preferences under the name of the event type.
 */
abstract class EmergencyEventModel(
    withType: EmergencyEventType,
    private val prefs: Preferences
): KoinComponent {
    /**
     * Starts as an in-memory None event. Nothing is saved until the first real change, and this
     * class never reads the saved value back.
     */
    private val _emergencyEventState = MutableStateFlow(EmergencyEvent(eventType = EmergencyEventType.None))
    /**
     * The preferences key is the enum name, for example "PotentialCrash", so each model type keeps
     * its own saved entry.
     */
    private val key: String = withType.toString()

    companion object {
        const val HIGH = 1.0
        const val MED  = 0.5
        const val LOW  = 0.0
    }

    fun getStateFlow(): StateFlow<EmergencyEvent> {
        return _emergencyEventState
    }

    fun setEmergencyEvent(aNew: EmergencyEvent) {
        // An equal event is neither logged as a change nor saved again, so repeated calls cost
        // nothing.
        if(_emergencyEventState.value != aNew) {
            AppLogger.d("EmergencyEventModel:setEmergencyEvent", "State change: ${_emergencyEventState.value.state} -> ${aNew.state}")
            _emergencyEventState.value = aNew
            // The flow is updated before saving, so collectors see the new state before it is
            // persisted.
            prefs.saveString(key, Json.encodeToString(aNew))
        } else {
            AppLogger.d("EmergencyEventModel:setEmergencyEvent", "State NOT changed: ${_emergencyEventState.value.state} -> ${aNew.state}")
        }
    }

    /**
     * Cancels the emergency event: sets the state to Cancelled and resets the severities and the category.
     */
    fun cancel() {
        // Both severities drop to LOW (0.0), so a cancelled event carries no leftover severity.
        setEmergencyEvent(_emergencyEventState.value.copy(state = ProcessingState.Cancelled, crashConfidence = Category.NONE, crashSeverity = LOW, severity = LOW))
    }

    /**
     * The setEmergencyEventProcessed function sets the state of the emergency event to Processed,
     * leaving the silenced flag unchanged.
     */
    fun setEmergencyEventProcessed() {
        setEmergencyEvent(_emergencyEventState.value.copy(state = ProcessingState.Processed))
    }

    /**
     * The setEmergencyEventCompleted function sets the state to the final state of
     * processing for emergency event.
     */
    fun setEmergencyEventCompleted() {
        setEmergencyEvent(_emergencyEventState.value.copy(state = ProcessingState.Completed))
    }

    /**
     * The setEmergencyEventIsBeingProcessed function sets the state of the emergency event to Processing.
     */
    fun setEmergencyEventIsBeingProcessed() {
        setEmergencyEvent(_emergencyEventState.value.copy(state = ProcessingState.Processing))
    }

    /**
     * The setEmergencyEventSilenced function marks the emergency event as silenced
     * by setting the silenced flag.
     */
    fun setEmergencyEventSilenced() {
        setEmergencyEvent(_emergencyEventState.value.copy(silenced = true))
    }

    /**
     * Moves the emergency event into the post processing phase with the given post processing state.
     */
    fun setPostProcessing(postState: PostProcessingState) {
        setEmergencyEvent(_emergencyEventState.value.copy(state = ProcessingState.PostProcessing, postState = postState))
    }

    /**
     * Koin lookups go through GlobalContext rather than the default global context.
     */
    override fun getKoin(): Koin {
       return org.koin.core.context.GlobalContext.get()
    }
}
