/*
 * Collects location samples into a 15-second buffer and a 3-minute buffer. Each processing pass
 * either handles one explicit trip event or runs the active detector rules over both buffers. Each
 * rule's detector returns bit flags; a non-zero result is ORed into the shared state field and
 * drives the rule's input into the state machine. Explicit events also set their own bits and
 * transitions. The reset method puts the buffers, rules, flags and machine back to their starting
 * point.
 */
package app.impact

import app.car.SdkOperationHandler
import app.alrirex.ui.DispatchLambda
import kotlin.time.toDuration
import app.session.tag.StateMachine
import com.miridex.time_program.TripState.Monitoring as ReceiverTags
import logging.AppLogger as DebugLog
import logging.LoggerHolder
import sensors.SensorBuffer
import kotlin.time.DurationUnit

// Runs the active rules over the buffered location and activity samples and feeds the resulting inputs to the trip state machine.
class TripConfidenceDetector(val context: DispatchLambda) {

    /**
     * The long buffer is bounded by longWindow (180000 ms) and the short buffer by shortWindow
     * (15000 ms); every detector reads both.
     */
    val longBuffer = SensorBuffer<LocationData>(longWindow)
    val shortBuffer = SensorBuffer<LocationData>(shortWindow)

    /**
     * Each entry pairs a detector with the state-machine input it fires. Rules run in list order.
     */
    val normalRules = listOf(
            KnownDetector(EnterVehicleDetector(), WorkScheduleViewModel),
            KnownDetector(InVehicleDetector(), SdkAction)
    )

    val notStartingRules = listOf(
            KnownDetector(TripNotStartingDetector(), TripRepository),
            KnownDetector(InVehicleDetector(), SdkAction))

    val endRules = listOf(
            KnownDetector(InVehicleDetector(), SdkAction),
            KnownDetector(SdkConfig(), MaybeNotInVehicleInput),
            KnownDetector(TripEndDetector(), TripRepository))

    /**
     * Starts on the normal rules, and reset returns to them. Nothing in this class switches to the
     * other lists.
     */
    var activeRules: List<KnownDetector> = normalRules

    var state = FLAGS_NONE

    val stateMachine = StateMachine(SdkOperationHandler(5, this))

    /** The reason flags of the trigger being handled; [signals] hand them on with its signal. */
    var reason = FLAGS_NONE

    val signals = TripSignals(this)


    /**
     * At most one explicit event is handled per call, in this priority: enterVehicle,
     * maybeNotInVehicle, exitVehicle, exitRegion. Each returns before the rule loop, so the
     * detectors only run when no event is set.
     */
    internal fun processTripEvent(
            exitRegion: Boolean=false,
            enterVehicle: Boolean=false,
            exitVehicle: Boolean=false,
            maybeNotInVehicle: Boolean=false,
            flags: Int=FLAGS_NONE
    ) {
        // Flags from the previous call are replaced, not merged, so the state holds only this
        // call's reasons.
        state = flags

        if (enterVehicle) {
            // In the Monitoring state the buffers are cleared, so the next detection starts
            // without samples from before the trigger.
            if (stateMachine.currentState == ReceiverTags) {
                shortBuffer.samples.clear()
                longBuffer.samples.clear()
            }

            // The shared logger holder is created on first use. The same guard repeats before
            // every log call below.
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripConfidenceDetector didEnterVehicle")

            // Bit 0x400 marks an enter-vehicle trigger. Exit-vehicle uses 0x800 and exit-region
            // uses 1.
            state = state or 0x400

            stateMachine.transition(WorkScheduleViewModel)
            return
        } else if (maybeNotInVehicle) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripConfidenceDetector maybeNotInVehicle")
            // This is the only event branch that adds no bit of its own to state.
            stateMachine.transition(MaybeNotInVehicleInput)
            return
        } else if (exitVehicle) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripConfidenceDetector didExitVehicle")
            state = state or 0x800
            stateMachine.transition(TripRepository)
            return
        } else if (exitRegion) {
            if (stateMachine.currentState == ReceiverTags) {
                shortBuffer.samples.clear()
                longBuffer.samples.clear()
            }
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripConfidenceDetector didExitRegion")
            state = state or 1
            stateMachine.transition(WorkScheduleViewModel)
            return
        }

        // All active rules are checked in one pass, and several can fire. For example, with the
        // end rules, if both the SdkConfig and TripEndDetector entries return non-zero, state
        // collects both sets of bits and the machine gets two transitions in list order.
        for (rule in activeRules) {
            val currentState = rule.detector.detect(shortBuffer, longBuffer)
            if (currentState != FLAGS_NONE) {
                state = currentState or state
                stateMachine.transition(rule.input)
            }
        }
    }

    /** One run of the active rules over the buffers (TaskCoroutine's detector step). */
    suspend fun process() = processTripEvent()

    /** Back to Monitoring with empty buffers and no flags, as detection stops (SdkCore.stop). */
    fun reset() {
        shortBuffer.samples.clear()
        longBuffer.samples.clear()
        // The current state is assigned directly, so no transition input is sent to the machine.
        stateMachine.current = ReceiverTags
        activeRules = normalRules
        state = FLAGS_NONE
    }

    companion object {
        val FLAGS_NONE = 0
        /**
         * Windows are plain milliseconds: short 15000, long 180000, idle 10000.
         */
        val shortWindow = 15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val longWindow = 3.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        val idleWindow = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }
}
