/*
 * Tracks impacts waiting for a crash outcome and reports crash events built from them.
 * pendingImpacts, guarded by lock, supplies the impact that matches a uuid. reportImpact turns it
 * into a POTENTIAL_CRASH event. A final onCrashConfidence turns it into a CRASH_DECISION event and
 * then marks crashConfidence in the impact's ESP state. updateEspState keeps one state per impact
 * uuid in espStates, locked on the map itself. It drops that state, the trip subscription and the
 * device monitor's sensor reason once crashConfidence and sensorLog are both true. An impact's
 * state must already be in espStates before updateEspState runs, or the update is only logged as
 * an error.
 */
package app.car

import app.confidence.Confidence
import logging.Log2
import app.events3.EventReporter
import app.calretor.event.CrashEventRecord
import app.car.ValueSupplier
import elrimex.ImpactReporter
import trip.model.Category
import trip.model.EventType

object ImpactEventHandler : ImpactReporter {

    /**
     * Monitor for every search of pendingImpacts; it is held only while searching, and building
     * and dispatching events happen outside it.
     */
    @JvmField
    val lock = Any()

    /**
     * Impacts matched by uuid in both callbacks; with duplicate uuids the first one in list order
     * is used.
     */
    @JvmField
    val pendingImpacts = ArrayList<CrashEventRecord>()

    /**
     * ESP processing state per impact uuid; updateEspState locks on this map rather than on lock.
     */
    @JvmField
    val espStates = LinkedHashMap<String, ImpactProcessingState>()

    /**
     * Reads, transforms and writes the state in one block under the map's monitor, so two
     * concurrent flag updates for one uuid cannot overwrite each other. For an unknown uuid it
     * logs and returns without calling stateProvider. Example: the stored state has sensorLog=true
     * and crashConfidence=false, and the provider sets crashConfidence=true; both flags are then
     * true, so the entry is removed and the cleanup runs.
     */
    @JvmStatic
    fun updateEspState(impact: CrashEventRecord, stateProvider: (ImpactProcessingState) -> ImpactProcessingState) {
        synchronized(espStates) {
            val existingState = espStates[impact.uuid]
            if (existingState == null) {
                Log2.error("V", "Incorrect Impact event uuid reference in ESP processing ${impact.uuid}")
                return
            }
            val newState = stateProvider(existingState)
            Log2.debug("V", "Update ESP state $existingState --> $newState")
            espStates[impact.uuid] = newState
            // Both the crash confidence and the sensor log are done: processing of this impact is finished
            if (newState.crashConfidence && newState.sensorLog) {
                espStates.remove(impact.uuid)
                // Skipped when the impact has no sessionId.
                impact.sessionId?.let { TripSubscriptions.removeSubscriber(it, "ImpactProcessor") }

                // The reason is read from the state as it was before stateProvider ran.
                SdkSettings.getDeviceMonitor().removeSensorReason(existingState.espReason)
            }
        }
    }

    /**
     * The vehicle slowed down after the impact: a potential crash is reported for the pending
     * impact with this uuid (an unknown uuid reports nothing), with the impact's ids.
     */
    override fun reportImpact(impactUuid: String, eventConfidence: Confidence) {
        // A missing uuid returns here, before any event is built.
        val impact = synchronized(lock) { pendingImpacts.firstOrNull { it.uuid == impactUuid } } ?: return
        val event = CrashEventRecord(EventType.POTENTIAL_CRASH)
        // Without deviceInfo the event gets no uuid, no relation ids and no deviceInfo.
        impact.deviceInfo?.let {
            event.deviceInfo = it
            event.uuid = it.relatedEventId
            event.addEventRelationId(it.eventId)
            event.addEventRelationId(it.uuid)
        }
        event.startTime = System.currentTimeMillis()
        event.sessionId = impact.sessionId
        event.maxAcceleration = impact.maxAcceleration
        // The two enums list the levels in the same order.
        event.startLocation = Category.entries[eventConfidence.ordinal]
        event.isMoving = impact.isMoving
        // The reading is the battery state's current value at report time, not a value stored with
        // the impact.
        event.sensorReading = SdkSettings.getBatteryState().current
        EventReporter.dispatchEvent(event)
    }

    /**
     * Only a final result goes further; for a final result whose uuid is in no pending impact,
     * nothing is dispatched and no ESP state changes. The when has no else, so adding a Confidence
     * value breaks compilation until it gets a Category here. falsePositiveReason is recorded only
     * when the impact has deviceInfo. After the dispatch, crashConfidence is set through
     * updateEspState, which finishes the impact only if sensorLog is already set.
     */
    override fun onCrashConfidence(
        impactUuid: String,
        finalConfidenceLevel: Confidence,
        isFinal: Boolean,
        falsePositiveReason: String?
    ) {
        if (!isFinal) {
            Log2.debug("V", "Crash confidence ${finalConfidenceLevel.name} not finished yet.")
            return
        }

        val impact: CrashEventRecord? = synchronized(lock) {
            pendingImpacts.firstOrNull { it.uuid == impactUuid }
        }

        if (impact != null) {
            Log2.debug("V", "Crash confidence ${finalConfidenceLevel.name} for impact ${impact.uuid}")
            val confidence = CrashEventRecord(EventType.CRASH_DECISION)
            confidence.timestamp = System.currentTimeMillis()
            confidence.sessionId = impact.sessionId
            confidence.speed = impact.speed
            confidence.endLocation = when (finalConfidenceLevel) {
                Confidence.Pending -> Category.PENDING
                Confidence.None -> Category.NONE
                Confidence.VeryLow -> Category.VERY_LOW
                Confidence.Low -> Category.LOW
                Confidence.Med -> Category.MED
                Confidence.High -> Category.HIGH
                Confidence.VeryHigh -> Category.VERY_HIGH
            }
            val deviceInfo = impact.deviceInfo
            if (deviceInfo != null) {
                confidence.uuid = deviceInfo.uuid
                confidence.deviceInfo = deviceInfo
                confidence.addEventRelationId(deviceInfo.eventId)
                confidence.addEventRelationId(deviceInfo.relatedEventId)
                if (falsePositiveReason != null) {
                    // The extras map is read, given the entry and assigned back through the
                    // property.
                    val extras = confidence.extras
                    extras["falsePositiveReasons"] = falsePositiveReason
                    confidence.extras = extras
                }
            }
            confidence.isMoving = impact.isMoving
            // The impact's acknowledgement is copied only when present, so a null never overwrites
            // the event's own value.
            val batteryInfo = impact.acknowledgement
            if (batteryInfo != null) {
                confidence.acknowledgement = batteryInfo
            }

            EventReporter.getInstance()
            EventReporter.dispatchEvent(confidence)

            // This is the crashConfidence half of the two flags updateEspState waits for.
            updateEspState(impact) {
                it.copy(crashConfidence = true)
            }
        }
    }
}
